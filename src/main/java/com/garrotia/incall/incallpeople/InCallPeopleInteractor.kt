/*
 * Drives the in-call people modal's keypad and contact picking by reading the user and session
 * repositories or the phone number gateway, then reporting each outcome to the presenter instead
 * of returning values. Choosing a country first reformats the number already typed and only then
 * announces the country. Picking a person branches on the kind of ContactInfo, and a local contact
 * with exactly one number is validated and converted to E.164 before it is used. The class keeps
 * no mutable state of its own, so calls may come in any order.
 */
package com.garrotia.incall.incallpeople

import com.garrotia.core.extensions.keepDialableChars
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess
import unnamed.Contact
import unnamed.ContactInfo
import unnamed.ContactSelectionActions
import unnamed.GetCarrierNetworkPhoneNumberUseCase
import unnamed.InitConferenceModalWithKeypadUseCase
import unnamed.LocalContact
import unnamed.PhoneNumberGateway
import unnamed.PhoneNumberService2
import unnamed.SelectCountryUseCase
import unnamed.SelectPeopleInDirectoryUseCase
import unnamed.SessionRepository
import unnamed.TeamOfTeammates
import unnamed.Teammate
import unnamed.UserRepository
import unnamed.getOrNull

open class InCallPeopleInteractor(
    private val phoneNumberGateway: PhoneNumberGateway,
    private val presenter: ContactSelectionActions,
    private val userRepository: UserRepository,
    private val sessionRepository: SessionRepository,
) : InitConferenceModalWithKeypadUseCase,
    GetCarrierNetworkPhoneNumberUseCase,
    SelectCountryUseCase,
    SelectPeopleInDirectoryUseCase,
    PhoneNumberService2 {
    override suspend fun initInCallPeopleModalWithKeypad() {
        // With no current user the method returns early, so the presenter gets no country at all.
        val user = userRepository.getCurrentUser() ?: return
        // Falls back to the US when the user has no default country
        val countryIso = user.defaultCountryIso ?: "us"
        presenter.onCountrySelected(countryIso)
    }

    override suspend fun selectCountry(
        currentPhoneNumber: String,
        countryIso: String,
    ) {
        // Reformatting runs before the country is announced, so any validatePhoneNumber update
        // reaches the presenter ahead of onCountrySelected.
        updatePhoneNumberFormat(currentPhoneNumber, countryIso)
        presenter.onCountrySelected(countryIso)
    }

    override suspend fun updateKeypadState() {
        // The progress indicator is shown only while the session user name is non-empty.
        presenter.setProgressVisible(sessionRepository.getUserName().isNotEmpty())
    }

    override suspend fun handlePeopleSelection(people: ContactInfo) {
        when (people) {
            is Teammate -> presenter.removeTeammate(people)
            is Contact -> {
                // A contact with no secondary numbers is dialled straight from its id number,
                // while any secondary number makes the presenter ask which one to use.
                if (people.secondaryPhoneNumbers.isEmpty()) {
                    presenter.updatePhoneNumber(people, people.phoneNumberAsId)
                } else {
                    presenter.selectPhoneNumber(people, people.phoneNumberAsId)
                }
            }
            is TeamOfTeammates -> presenter.addTeamMember(people)
            is LocalContact ->
                when {
                    // More than one number is tested first, so the else branch is reached only
                    // with exactly one number, and checkPhoneNumber depends on that when it calls
                    // first().
                    people.phoneNumbers.size > 1 -> presenter.selectContact(people, people.id)
                    people.phoneNumbers.isEmpty() -> presenter.retry()
                    else -> checkPhoneNumber(people)
                }
        }
    }

    override suspend fun getCountryFlag(phoneNumber: String) {
        // An empty number returns before any gateway call, leaving the flag unchanged.
        if (phoneNumber.isEmpty()) return

        val dialableNumber = phoneNumber.keepDialableChars()
        if (phoneNumberGateway.hasPhoneNumberFormat(dialableNumber)) {
            // The format check uses the stripped number, but the lookup receives the original
            // string, and a successful result's data is treated as the country ISO.
            val errorResponse = phoneNumberGateway.getValidPhoneNumber(phoneNumber)

            if (errorResponse is ApiSuccess) {
                val countryIso = errorResponse.data
                presenter.onCountrySelected(countryIso)
            }
        }
    }

    private suspend fun updatePhoneNumberFormat(
        currentPhoneNumber: String,
        countryIso: String,
    ) {
        val dialableNumber = currentPhoneNumber.keepDialableChars()
        if (phoneNumberGateway.hasPhoneNumberFormat(dialableNumber)) {
            val formattedNumber = phoneNumberGateway.formatNationalNumber(countryIso, dialableNumber)
            // The presenter is told only when formatting actually changed the text, so an
            // unchanged number causes no update.
            if (formattedNumber != dialableNumber) {
                presenter.validatePhoneNumber(formattedNumber)
            }
        }
    }

    private suspend fun checkPhoneNumber(people: LocalContact) {
        val contactPhoneNumber =
            people.phoneNumbers.first().let { phoneNumberToCall ->
                val dialableNumber = phoneNumberToCall.keepDialableChars()
                val formattedPhoneNumber =
                    if (phoneNumberGateway.hasPhoneNumberFormat(dialableNumber)) {
                        // A failed validation becomes null through getOrNull, and null is also
                        // used when the format check fails, so formatToE164 then gets an empty
                        // string as its second argument.
                        phoneNumberGateway.getValidPhoneNumber(phoneNumberToCall).getOrNull()
                    } else {
                        null
                    }
                phoneNumberGateway.formatToE164(phoneNumberToCall, formattedPhoneNumber ?: "")
            }

        // On success the contact is updated with the formatted number.
        if (contactPhoneNumber is ApiSuccess) {
            val phoneNumber = contactPhoneNumber.data
            presenter.updatePhoneNumber(people, phoneNumber)
        }

        // On error the presenter is asked to confirm the contact's raw first number instead.
        if (contactPhoneNumber is ApiError) presenter.confirmPhoneNumber(people, people.phoneNumbers.first())
    }
}
