/*
 * Parses the typed number with the country code and reports one outcome to the presenter: a parse
 * failure, an unrestricted or missing country, or, for a restricted country, whether the number
 * can receive SMS. Calls to the LineSmsCapabilitiesInteractor methods on this class are delegated
 * to the injected instance.
 */
package com.garrotia.messaging.start.conversation.keypad

import unnamed.LineList
import unnamed.LineSmsCapabilitiesInteractor
import unnamed.PhoneNumberGateway
import unnamed.PhoneNumberRestriction
import unnamed.StartConversationKeypadInteractorContract

class StartConversationKeypadInteractor(
    private val phoneNumberGateway: PhoneNumberGateway,
    private val smsCountryRestrictionUseCase: PhoneNumberRestriction,
    private val lineSmsCapabilitiesInteractor: LineSmsCapabilitiesInteractor,
    private val presenter: ConversationKeypadPresenterContract,
) : StartConversationKeypadInteractorContract,
    LineSmsCapabilitiesInteractor by lineSmsCapabilitiesInteractor {
    override suspend fun selectNumberForConversation(
        input: String,
        countryIsoCode: String?,
        funnelId: String,
    ) {
        // A null country code is passed to the parser as an empty string.
        val result = phoneNumberGateway.parsePhoneNumber(input, countryIsoCode.orEmpty())
        when (result) {
            is LineList.Success -> {
                val phoneNumber = result.value
                // A null country skips the restriction check and is reported as not restricted.
                if (countryIsoCode != null && smsCountryRestrictionUseCase.isRestricted(countryIsoCode)) {
                    // Only an explicit true counts as SMS capable; false and null both lead to
                    // onSmsNotCapable.
                    if (lineSmsCapabilitiesInteractor.isSmsCapable(phoneNumber) == true) {
                        presenter.onSmsCapableNumber(phoneNumber = phoneNumber, funnelId = funnelId)
                    } else {
                        presenter.onSmsNotCapable()
                    }
                } else {
                    presenter.onNumberNotRestricted()
                }
            }
        }

        // Failure is handled in a separate when, so a result that is neither Success nor Failure
        // triggers no presenter call.
        when (result) {
            is LineList.Failure -> {
                presenter.onFailure()
            }
        }
    }
}
