/*
 * Declares access to phone contacts: a flow of contact lists, search, lookups, refresh, sync and
 * save; lookups return an Outcome.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface LocalContactDataSource {
    fun pagedContacts(): Flow<List<LocalContact>>
    fun parseContactUri(contactUriString: String): String
    suspend fun searchLocalContact(query: String): Outcome<List<LocalContact>>
    suspend fun getContact(id: Int): Outcome<LocalContact?>
    suspend fun refreshContacts()
    suspend fun syncLocalContacts()
    suspend fun bulkFetchLocalContacts(phoneNumbers: List<String>): Outcome<Map<String, LocalContact>>
    /**
     * Callers holding a list spread it with the * operator.
     */
    suspend fun findContactsByPhoneNumbers(vararg phoneNumber: String): Outcome<List<LocalContact>>
    suspend fun saveContact(contact: LocalContact)
}
