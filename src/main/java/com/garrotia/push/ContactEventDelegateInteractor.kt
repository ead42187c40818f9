/*
 * Applies pushed contact changes: each updated contact is rewritten, each deleted id is removed
 * from recents, then the notifier is told which ids changed.
 */
package com.garrotia.push

import unnamed.Contact
import unnamed.ContactRepository
import unnamed.ContactEventDelegate
import unnamed.CallNotifier
import unnamed.Logger2

class ContactEventDelegateInteractor(
    private val presenter: CallNotifier,
    private val contactRepository: ContactRepository,
    private val logger: Logger2
) : ContactEventDelegate {
    override suspend fun updateContact(
        updatedContacts: List<Contact>,
        deletedContacts: List<String>
    ) {
        try {
            updatedContacts.forEach { contactRepository.updateContactRecord(it) }
            deletedContacts.forEach { contactRepository.removeFromRecents(it) }

            // Reached only if every write above succeeded; an exception skips the remaining writes
            // and this call, and is logged rather than rethrown.
            presenter.onContactsChanged(updatedContacts.map(Contact::phoneNumberAsId), deletedContacts)
        } catch (e: Exception) {
            logger.logThrowable(e)
        }
    }
}
