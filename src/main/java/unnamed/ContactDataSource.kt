package unnamed

public interface ContactDataSource {
    public suspend fun saveContact(contact: Contact)
    public suspend fun saveContacts(contacts: List<Contact>)
    /**
     * clearContacts and hasContacts do not suspend, so they run on the calling thread.
     */
    public fun clearContacts()
    public fun hasContacts(): Boolean
    public suspend fun refreshContacts()
    public suspend fun findContactByPhoneNumber(phoneNumberAsId: String)
    public suspend fun deleteContact(contact: Contact)
    public suspend fun getContacts(): List<Contact>
    public suspend fun getContactIds(): List<String>
    /**
     * The contact is nullable inside ApiResult, so a missing contact is told apart from a failure.
     */
    public suspend fun observeContact(phoneNumberAsId: String): ApiResult<Contact?>
    public suspend fun deleteContactByPhoneNumber(phoneNumberAsId: String)
    public suspend fun deleteContacts(ids: List<String>)
}
