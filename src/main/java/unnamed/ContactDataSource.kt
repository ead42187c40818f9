/*
 * Declares storage for contacts and a recent-contacts list, keyed by phone number as id, plus a
 * flag recording whether recent contacts have been fetched.
 */
package unnamed

public interface ContactDataSource {
    public suspend fun addToRecent(contact: Contact)
    public suspend fun saveContacts(contacts: List<Contact>)
    /**
     * markRecentContactsFetched and shouldFetchRecentContacts do not suspend, so they run on the
     * calling thread.
     */
    public fun markRecentContactsFetched()
    public fun shouldFetchRecentContacts(): Boolean
    public suspend fun clear()
    public suspend fun removeContact(phoneNumberAsId: String)
    public suspend fun saveContact(contact: Contact)
    public suspend fun getRecentContacts(): List<Contact>
    public suspend fun getRecentContactIds(): List<String>
    /**
     * Unlike the other reads, wraps the contact in ApiResult.
     */
    public suspend fun getContact(phoneNumberAsId: String): ApiResult<Contact>
    public suspend fun markContactAsRecent(phoneNumberAsId: String)
    public suspend fun removeMissingContacts(ids: List<String>)
}
