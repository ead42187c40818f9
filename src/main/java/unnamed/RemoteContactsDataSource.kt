package unnamed

/**
 * The company's contacts on the API, as the contact repository asks for them: lookups by number or
 * text, the editable extract behind a contact, its create/update/delete, and the update subscriptions.
 */
interface RemoteContactsDataSource {
    suspend fun findContactByPhoneNumber(phoneNumber: E164PhoneNumber): ApiResult<Contact>

    suspend fun getContactsByPhoneNumbers(phoneNumbers: List<String>): ApiResult<ContactsSearchResult>

    suspend fun searchContacts(search: String): ApiResult<List<Contact>>

    suspend fun getContactExtract(id: String): ApiResult<ContactExtract>

    suspend fun createContact(contact: ContactExtract): ApiResult<Contact>

    suspend fun updateContact(contact: ContactExtract): ApiResult<Contact>

    suspend fun deleteContact(phoneNumber: String?): ApiResult<Unit>

    suspend fun requestContactRefresh(phoneNumber: String?, sourceId: String?): ApiResult<Unit>

    suspend fun subscribe(phoneNumbers: Array<String>): ApiResult<Unit>
}
