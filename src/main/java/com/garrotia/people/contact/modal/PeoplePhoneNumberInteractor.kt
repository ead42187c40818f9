/*
 * Loads the phone numbers of one contact, either from the local contact source or from the remote
 * repository. Each number becomes a PhoneNumberInput with a label, a dialing format and a country
 * code, and the whole list goes to the presenter in a single call. linkContact chooses the source.
 * Failures are only logged, and nothing is presented for them.
 */
package com.garrotia.people.contact.modal

import com.garrotia.entity.PhoneNumberLabel
import unnamed.ApiResult
import unnamed.ContactLinker
import unnamed.ContactRepository
import unnamed.LocalContactDataSource
import unnamed.Logger
import unnamed.PeoplePhoneNumberPresenter
import unnamed.PhoneNumberInput
import unnamed.PhoneNumberUtils
import unnamed.getOrNull

internal class PeoplePhoneNumberInteractor(
    private val presenter: PeoplePhoneNumberPresenter,
    private val contactRepository: ContactRepository,
    private val localContactDataSource: LocalContactDataSource,
    private val phoneNumberGateway: PhoneNumberUtils,
    private val logger: Logger
) : ContactLinker {

    /**
     * A local id wins when both ids are given; when both are null the call does nothing and the
     * presenter is not invoked.
     */
    override suspend fun linkContact(localContactId: Int?, contactPhoneNumberAsId: String?) {
        when {
            localContactId != null -> {
                getLocalContactPhoneNumber(localContactId)
            }
            contactPhoneNumberAsId != null -> {
                getContactPhoneNumber(contactPhoneNumberAsId)
            }
        }
    }

    private suspend fun getContactPhoneNumber(phoneNumberAsId: String) {
        when (val contactRes = contactRepository.getContactWithId(phoneNumberAsId)) {
            is ApiResult.ApiSuccess -> {
                val phoneNumbers = mutableListOf<PhoneNumberInput>()
                val contact = contactRes.value

                with(contact) {
                    // getOrNull yields null for a number that fails validation, and that null
                    // country code is passed to formatForDialing and stored as it is.
                    val mainCountryCode =
                        phoneNumberGateway.getValidPhoneNumber(phoneNumber).getOrNull()
                    // The main number always comes first, labelled MAIN, followed by the secondary
                    // numbers in their given order, labelled OTHER.
                    phoneNumbers.add(
                        PhoneNumberInput(
                            PhoneNumberLabel.MAIN,
                            phoneNumberGateway.formatForDialing(phoneNumber, mainCountryCode),
                            mainCountryCode
                        )
                    )
                    phoneNumbers.addAll(secondaryPhoneNumbers.map { number ->
                        val countryCode =
                            phoneNumberGateway.getValidPhoneNumber(number).getOrNull()
                        PhoneNumberInput(
                            PhoneNumberLabel.OTHER,
                            phoneNumberGateway.formatForDialing(number, countryCode),
                            countryCode
                        )
                    })
                }

                presenter.presentPhoneNumbers(phoneNumbers)
            }
            is ApiResult.ApiError -> {
                // On error only a log entry is written; nothing is presented.
                logger.logThrowable(Throwable("No contact Found because ${contactRes.message}"))
            }
        }
    }

    private suspend fun getLocalContactPhoneNumber(contactId: Int) {
        when (val contactRes = localContactDataSource.getContact(contactId)) {
            is ApiResult.ApiSuccess -> {
                val phoneNumbers = mutableListOf<PhoneNumberInput>()
                // A success carrying no contact returns silently, neither presenting nor logging.
                val contact = contactRes.value ?: return

                // Local numbers are formatted with no country code, though a country code is still
                // derived and stored for each one; a contact with no numbers presents an empty
                // list.
                contact.phoneNumbers.forEach { number ->
                    phoneNumbers.add(
                        PhoneNumberInput(
                            PhoneNumberLabel.LOCAL,
                            phoneNumberGateway.formatForDialing(number, null),
                            phoneNumberGateway.getValidPhoneNumber(number).getOrNull()
                        )
                    )
                }
                presenter.presentPhoneNumbers(phoneNumbers)
            }
            is ApiResult.ApiError -> {
                logger.logThrowable(Throwable("No local contact Found because ${contactRes.message}"))
            }
        }
    }
}
