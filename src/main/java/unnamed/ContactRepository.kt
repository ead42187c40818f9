/*
 * Stores contacts, teammates and recent contacts behind one interface. Most reads and writes wrap
 * their outcome in ApiResult. getContactById instead returns a Flow of ContactEvent, and the
 * people lookup returns a nullable People.
 */
package unnamed

import com.garrotia.entity.contact.Availability
import kotlinx.coroutines.flow.Flow

interface ContactRepository {
    suspend fun updateAvailabilities(availabilities: Map<String, Availability>)
    suspend fun saveTeammate(teammate: Teammate)
    suspend fun getContactById(phoneNumberAsId: String, shouldAddToRecent: Boolean): Flow<ContactEvent>
    suspend fun getRecentContacts(): ApiResult<List<Contact>>
    suspend fun addContactToRecent(contact: Contact)
    suspend fun updateContactRecord(contact: Contact)
    suspend fun getContactExtract(garrotiaId: String): ApiResult<ContactExtract>
    suspend fun initialRecentContactsFetch(): ApiResult<Unit>
    suspend fun mergeNewContactWithExistingOne(extract: ContactExtract, existingContact: Contact): ApiResult<Contact>
    suspend fun createContact(extract: ContactExtract): ApiResult<Contact>
    suspend fun mergeTwoExistingContacts(garrotiaId: String, extract: ContactExtract, previousContactId: String, existingContact: Contact): ApiResult<Contact>
    suspend fun deleteContact(phoneNumberAsId: String): ApiResult<Unit>
    suspend fun requestContactRefresh(phoneNumber: String, sourceId: String)
    suspend fun getTeammateByTeammateId(teammateId: String): ApiResult<Teammate>
    /**
     * By default the contact is not added to recents and no callback runs; a caller that wants
     * recents must ask, and may pass a suspend callback for that step.
     */
    suspend fun getContactWithPhoneNumber(phoneNumber: String, shouldAddToRecent: Boolean = false, onContactAddedToRecent: (suspend () -> Unit)? = null): ApiResult<Contact>
    suspend fun getContactWithId(phoneNumberAsId: String, shouldAddToRecent: Boolean = false, onContactAddedToRecent: (suspend () -> Unit)? = null): ApiResult<Contact>
    suspend fun getPeopleWithPhoneNumberOrTeammateId(teammateId: String?, phoneNumberAsId: String, allowRemoteFetch: Boolean): People?
    suspend fun getContactsByPhoneNumbers(phoneNumberAsIds: List<String>): ApiResult<ContactsSearchResult>
    suspend fun getParticipantExtraInfo(participantWithMissingInfo: Participant): Participant
    suspend fun updateTeammate(teammate: Teammate)
    suspend fun clearCache()
    suspend fun updateContact(garrotiaId: String, extract: ContactExtract, isMainPhoneNumberChanged: Boolean, previousContactId: String): ApiResult<Contact>
    /**
     * Parameter order differs from searchTeammate: here excludeCurrentUser comes before nextToken,
     * there after it, so positional calls must not be copied between the two.
     */
    suspend fun getTeammates(excludeCurrentUser: Boolean, nextToken: String?): ApiResult<PeopleSearchResult>
    suspend fun searchTeammate(search: String, nextToken: String?, excludeCurrentUser: Boolean): ApiResult<PeopleSearchResult>
    suspend fun saveContactAndSubscribe(contact: Contact)
    suspend fun removeFromRecents(phoneNumberAsId: String)
    suspend fun searchContacts(search: String): ApiResult<List<Contact>>

    /** The contact stored under this phone-number id (the conversation list's name for getContactWithId). */
    suspend fun findContactByPhoneNumber(phoneNumberAsId: String): ApiResult<Contact> = getContactWithId(phoneNumberAsId)
}
