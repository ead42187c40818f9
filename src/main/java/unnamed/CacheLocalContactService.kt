package unnamed

import kotlinx.coroutines.flow.Flow

interface CacheLocalContactService {
    fun pagedContacts(pageSize: Int): Flow<List<LocalContact>>
    /**
     * Lookup by id and by phone numbers report failure through Result, while search returns a
     * plain list.
     */
    suspend fun getContact(id: Int): Result<LocalContact>
    suspend fun searchContacts(query: String): List<LocalContact>
    suspend fun findContactsByPhoneNumbers(phoneNumbers: List<String>): Result<List<LocalContact>>
    suspend fun saveLocalContacts(localContacts: List<LocalContact>)
    suspend fun hasLocalContacts(): Boolean
    suspend fun clearContacts()
}
