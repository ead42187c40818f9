/*
 * Declares local contact access: an observable contact list, refresh, save, and URI parsing whose
 * result may be null.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface ContactRepository2 {
    fun observeContacts(): Flow<List<LocalContact>>

    fun refreshContacts()

    fun saveContact(contact: LocalContact)

    fun parseContactUri(contactUriString: String): String?
}
