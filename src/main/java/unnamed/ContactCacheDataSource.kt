package unnamed

/**
 * Contacts kept in memory by phone number; [ContactCache] implements it.
 */
interface ContactCacheDataSource {
    var isLoaded: Boolean
    fun put(value: Contact)
    fun clear()
    fun containsPhoneNumber(phoneNumberAsId: String): Boolean
    fun remove(phoneNumberAsId: String)
    fun findByPhoneNumber(phoneNumberAsId: String): ApiResult<Contact>
    fun findByAnyNumber(phoneNumberAsId: String): ApiResult<Contact>
    fun getPinnedContacts(): List<Contact>
}
