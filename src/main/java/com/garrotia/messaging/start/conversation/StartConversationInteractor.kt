/*
 * Decides how a new conversation begins from a typed or selected phone number, and keeps the
 * country flag and number formatting in step with that input. Each entry point reads from the
 * phone number gateway or user repository and reports the outcome only through the presenter. Line
 * capability queries are delegated to the injected line interactor, which also answers contact
 * line resolution.
 */
package com.garrotia.messaging.start.conversation

import com.garrotia.core.extensions.cleanPhoneNumber
import kotlinx.coroutines.withContext
import unnamed.Contact
import unnamed.ConversationRoutingInteractor
import unnamed.CoroutineDispatchers
import unnamed.CountrySelectionInteractor
import unnamed.CurrentLine
import unnamed.KeypadSelectionInteractor
import unnamed.LineList
import unnamed.LineSmsCapabilitiesInteractor
import unnamed.PhoneNumberGateway
import unnamed.UserRepository

internal class StartConversationInteractor(
    private val lineSmsCapabilitiesInteractor: LineSmsCapabilitiesInteractor,
    private val phoneNumberGateway: PhoneNumberGateway,
    private val presenter: StartConversationPresenter,
    private val userRepository: UserRepository,
    private val dispatchers: CoroutineDispatchers
) : KeypadSelectionInteractor,
    ConversationRoutingInteractor,
    CountrySelectionInteractor,
    LineSmsCapabilitiesInteractor by lineSmsCapabilitiesInteractor {

    /**
     * Without a current user it returns without showing any flag.
     */
    override suspend fun onKeypadSelected() {
        val user = userRepository.getCurrentUser() ?: return
        // Falls back to the US when the user has no country set
        val countryIso = user.countryIso() ?: "us"
        presenter.showCountryFlag(countryIso)
    }

    override suspend fun routeToConversationOrLines(
        phoneNumber: String,
        funnelId: String,
        keypadUsed: Boolean
    ) {
        // The lookup and the presenter call both run on the IO dispatcher, so the presenter is
        // invoked from that context.
        withContext(dispatchers.io()) {
            val res = findLineForPhoneNumber(phoneNumber)
             if (res != null) {
                 // The pair holds the matched line and the number it resolved; only that number is
                 // formatted before routing, while the fallback receives the raw input.
                 val (currentLine, currentPhoneNumber) = res
                 presenter.routeToConversation(
                     currentLine.lineId(),
                     phoneNumberGateway.formatNumber(currentPhoneNumber),
                     funnelId,
                     keypadUsed
                 )
            } else {
                // No line can reach this number, let the user pick one
                presenter.routeToLines(phoneNumber, funnelId, keypadUsed)
            }
        }
    }

    override suspend fun selectCountry(
        currentPhoneNumber: String,
        countryIso: String
    ) {
        // Formatting runs first, so the presenter may get updatePhoneNumber before
        // showCountryFlag.
        formatPhoneNumberForCountry(currentPhoneNumber, countryIso)
        presenter.showCountryFlag(countryIso)
    }

    /**
     * The presenter is updated only when the cleaned number is valid and the country format
     * differs from it, so invalid or already formatted input leaves the field unchanged.
     */
    suspend fun formatPhoneNumberForCountry(currentPhoneNumber: String, countryIso: String) {
        val cleanedNumber = currentPhoneNumber.cleanPhoneNumber()
        if (phoneNumberGateway.isValidNumber(cleanedNumber)) {
            val formattedNumber = phoneNumberGateway.formatForCountry(countryIso, cleanedNumber)
            if (formattedNumber != cleanedNumber) {
                presenter.updatePhoneNumber(formattedNumber)
            }
        }
    }

    /**
     * Forwards to the same injected interactor used for the class delegation.
     */
    override suspend fun resolveContactLine(contact: Contact): Pair<CurrentLine, String>? {
        return lineSmsCapabilitiesInteractor.resolveContactLine(contact)
    }

    /**
     * Empty input returns before any dispatcher switch; validity is checked on the cleaned number,
     * the region lookup gets the original string, and any non-Success result shows no flag.
     */
    override suspend fun getCountryFlag(phoneNumber: String) {
        if (phoneNumber.isEmpty()) {
            return
        }
        val cleanedPhoneNumber = phoneNumber.cleanPhoneNumber()
        withContext(dispatchers.io()) {
            if (phoneNumberGateway.isValidNumber(cleanedPhoneNumber)) {
                val result = phoneNumberGateway.getRegionCode(phoneNumber)
                if (result is LineList.Success) {
                    presenter.showCountryFlag(result.value())
                }
            }
        }
    }
}
