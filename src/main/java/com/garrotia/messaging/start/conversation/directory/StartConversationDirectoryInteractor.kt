/*
 * Searches contacts for starting a conversation and pushes the results to the presenter.
 * searchContacts runs on the IO dispatcher. It queries the repository and shows those results,
 * then queries the local data source and shows local and repository results together, so the
 * presenter gets two updates per search. combineResultSearch splits each successful result into
 * one contact entry per phone number. mapPeopleWithSmsCapabilities then pairs each entry with a
 * flag from the line SMS interactor, which the class also exposes through delegation.
 */
package com.garrotia.messaging.start.conversation.directory

import kotlinx.coroutines.withContext
import unnamed.ContactRepository
import unnamed.ContactSearchInteractor
import unnamed.ContactWithPhoneList
import unnamed.ContactWithPhoneNumbers
import unnamed.Contact
import unnamed.CoroutineDispatchers
import unnamed.LineList
import unnamed.LineSmsCapabilitiesInteractor
import unnamed.LocalContactDataSource
import com.garrotia.messaging.start.conversation.StartConversationInteractor
import unnamed.Teammate

internal class StartConversationDirectoryInteractor(
    private val lineSmsCapabilitiesInteractor: LineSmsCapabilitiesInteractor,
    private val contactRepository: ContactRepository,
    private val localContactDataSource: LocalContactDataSource,
    private val presenter: StartConversationDirectoryContract,
    private val dispatchers: CoroutineDispatchers,
) : StartConversationInteractor,
    ContactSearchInteractor,
    LineSmsCapabilitiesInteractor by lineSmsCapabilitiesInteractor {
    override fun startConversation(
        phoneNumber: String,
        funnelId: String,
    ) {
        presenter.navigateToConversation(phoneNumber, funnelId)
    }

    override suspend fun searchContacts(term: String) {
        withContext(dispatchers.io) {
            // The repository result is shown on its own first, so repository matches appear before
            // the local search finishes.
            val resultDirectorySearch = contactRepository.search(term = term)
            combineResultSearch(
                term = term,
                answerList = arrayOf(resultDirectorySearch),
            )

            // In the combined update, local contacts come first and the repository result is
            // reused rather than queried again.
            val resultLocalDirectory = localContactDataSource.search(term)
            combineResultSearch(
                term = term,
                answerList = arrayOf(resultLocalDirectory, resultDirectorySearch),
            )
        }
    }

    private suspend fun combineResultSearch(
        term: String,
        answerList: Array<LineList<List<Contact>>>,
    ) {
        // The no-results message is shown here only when no result is a success. A success holding
        // zero people falls through to the empty check after the fold.
        if (answerList.none { it is LineList.Success }) {
            presenter.showNoResults(term)
            return
        }

        // Contacts of any type other than the two handled below add nothing to the list.
        answerList
            .asSequence()
            .filter { it is LineList.Success && it.people.isNotEmpty() }
            .fold(mutableListOf<Contact>()) { accumulator, current ->
                (current as LineList.Success).people.forEach { contact ->
                    when (contact) {
                        is ContactWithPhoneNumbers -> {
                            // Each number gets its own copy with otherPhoneNumbers cleared. For
                            // example, primary A with others [B, C] yields three entries in the
                            // order B, C, A, each holding one number.
                            val contacts =
                                (contact.otherPhoneNumbers + contact.phoneNumber)
                                    .map { phone ->
                                        contact.copy(
                                            phoneNumber = phone,
                                            otherPhoneNumbers = emptyList(),
                                        )
                                    }
                            accumulator.addAll(contacts)
                        }
                        is ContactWithPhoneList -> {
                            // Each copy keeps a one-element phone list, so [A, B] becomes [A] and
                            // [B].
                            val contacts =
                                contact.phoneNumbers.map { phone ->
                                    contact.copy(
                                        phoneNumbers = listOf(phone),
                                    )
                                }
                            accumulator.addAll(contacts)
                        }
                    }
                }
                accumulator
            }
            .takeIf { it.isNotEmpty() }
            ?.let { contactWithPhoneNumberList ->
                val mapIsSmsCapable = mapPeopleWithSmsCapabilities(contactWithPhoneNumberList)
                presenter.showSearchResults(mapIsSmsCapable)
            } ?: presenter.showNoResults(term)
    }

    /**
     * Contacts of other types yield no numbers.
     */
    private fun extractPhoneNumbers(people: Contact): List<String> =
        when (people) {
            is ContactWithPhoneList -> {
                people.phoneNumbers
            }

            is ContactWithPhoneNumbers -> {
                listOf(people.phoneNumber) + people.otherPhoneNumbers
            }

            else -> {
                emptyList()
            }
        }

    // Sync the sms capabilities in order to enable and disable contacts in the presentation layer
    private suspend fun mapPeopleWithSmsCapabilities(contacts: List<Contact>): Map<Contact, Boolean?> =
        contacts.associate { contact ->
            val phoneNumbers = extractPhoneNumbers(contact)
            // associate keeps the last value for equal keys, so identical copies coming from both
            // sources collapse into one entry. A non-teammate with no numbers maps to false,
            // because neither any check matches.
            when {
                contact is Teammate -> contact to null // Teammates are never smsCapable
                // An unknown capability on any number leaves the contact's capability unknown
                phoneNumbers.any { phone ->
                    lineSmsCapabilitiesInteractor.hasSmsCapability(phone) == null
                } -> contact to null
                else ->
                    contact to
                        phoneNumbers.any { phone ->
                            lineSmsCapabilitiesInteractor.hasSmsCapability(phone) == true
                        }
            }
        }
}
