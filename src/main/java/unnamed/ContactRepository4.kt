/*
 * Suspend contact store keyed by id, phone number or search text, where every call wraps its
 * outcome in ApiResult.
 */
package unnamed

internal interface ContactRepository3 {

    suspend fun getContactById(id: String): ApiResult<ContactExtract>

    suspend fun updateContact(contact: ContactExtract): ApiResult<Contact>

    suspend fun removeContact(phoneNumber: String): ApiResult<Unit>

    /**
     * Returns ApiResult<Unit>, so only success or failure is reported, never the contacts.
     */
    suspend fun getContactsByPhoneNumbers(phoneNumbers: List<String>): ApiResult<Unit>

    suspend fun getContactByPhoneNumber(phoneNumber: String): ApiResult<Contact>

    /**
     * Also returns ApiResult<Unit>, so a lookup by number and source gives the caller no contact,
     * only the outcome.
     */
    suspend fun getContactByPhoneNumbersAndSource(
        phoneNumber: String,
        sourceId: String
    ): ApiResult<Unit>

    suspend fun createContact(contact: ContactExtract): ApiResult<Contact>

    /**
     * The success value is itself nullable, so a successful call can still carry no
     * ContactsSearchResult.
     */
    suspend fun getContacts(phoneNumbers: List<E164PhoneNumber>): ApiResult<ContactsSearchResult?>

    suspend fun searchContacts(search: String): ApiResult<List<Contact>>
}
