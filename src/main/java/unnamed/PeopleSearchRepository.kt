/*
 * Looks people up by phone number or by term; searchAll also takes separate suspend callbacks for
 * teammate, contact and local contact lists.
 */
package unnamed

interface PeopleSearchRepository {

    suspend fun searchByPhoneNumber(phoneNumber: String): ApiResult<ContactInfo>

    suspend fun searchAll(
        term: String,
        asyncTeammate: suspend (List<Teammate>) -> Unit,
        asyncContact: suspend (List<Contact>) -> Unit,
        asyncLocal: suspend (List<LocalContact>) -> Unit
    ): ApiResult<List<ContactInfo>>
}
