package unnamed

internal interface ContactRepository3 {

    suspend fun getContactById(id: String): Result2<ContactExtract>

    suspend fun updateContact(contact: ContactExtract): Result2<Contact>

    suspend fun removeContact(phoneNumber: String): Result2<Unit>

    /**
     * Returns Result2<Unit>, so only success or failure is reported, never the contacts.
     */
    suspend fun getContactsByPhoneNumbers(phoneNumbers: List<String>): Result2<Unit>

    suspend fun getContactByPhoneNumber(phoneNumber: String): Result2<Contact>

    suspend fun getContactByPhoneNumbersAndSource(
        phoneNumber: String,
        sourceId: String
    ): Result2<Unit>

    suspend fun createContact(contact: ContactExtract): Result2<Contact>

    /**
     * Unlike the single lookups, the success payload here may itself be null.
     */
    suspend fun getContacts(phoneNumbers: List<E164PhoneNumber>): Result2<ContactsSearchResult?>

    suspend fun searchContacts(search: String): Result2<List<Contact>>
}
