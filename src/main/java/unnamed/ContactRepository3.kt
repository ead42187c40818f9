/*
 * Declares the suspending contact and teammate operations, plus the cache clearing it inherits
 * from CacheClearable. Most calls wrap their outcome in ApiResult, so callers branch on success or
 * failure. A few return a bare value, nothing, or a Flow2 stream instead. Several lookups share
 * optional recents arguments that default to off, so a plain lookup passes only its key.
 */
package unnamed

import com.garrotia.entity.contact.Availability

internal interface ContactRepository3 : CacheClearable {
    suspend fun searchContacts(search: String): ApiResult<List<Contact>>
    /**
     * nextToken and excludeCurrentUser have defaults, so callers may leave them out. The parameter
     * order here differs from getTeammates, so pass them by name.
     */
    suspend fun searchTeammate(search: String, nextToken: String? = null, excludeCurrentUser: Boolean = true): ApiResult<PeopleSearchResult>
    suspend fun getTeammates(excludeCurrentUser: Boolean = true, nextToken: String? = null): ApiResult<PeopleSearchResult>
    /**
     * shouldAddToRecent defaults to false and the callback to null. The callback is a suspend
     * function type, so it can itself suspend.
     */
    suspend fun getContactWithPhoneNumber(
        phoneNumber: String,
        shouldAddToRecent: Boolean = false,
        onContactAddedToRecent: (suspend () -> Unit)? = null,
    ): ApiResult<Contact>

    suspend fun getAllContacts(): ApiResult<List<Contact>>
    suspend fun getContactWithId(
        phoneNumberAsId: String,
        shouldAddToRecent: Boolean = false,
        onContactAddedToRecent: (suspend () -> Unit)? = null,
    ): ApiResult<Contact>

    /**
     * Takes a list of ids and returns one ContactsSearchResult for the whole list, not one result
     * per id.
     */
    suspend fun getContactsByPhoneNumbers(phoneNumberAsIds: List<String>): ApiResult<ContactsSearchResult>
    suspend fun getContactExtract(garrotiaId: String): ApiResult<ContactExtract>
    suspend fun updateContact(
        garrotiaId: String,
        extract: ContactExtract,
        previousContactId: String,
        existingContact: Contact
    ): ApiResult<Contact>

    /**
     * Unlike updateContact, this variant takes a main-number-changed flag instead of the existing
     * Contact.
     */
    suspend fun updateContactWithId(
        garrotiaId: String,
        extract: ContactExtract,
        isMainPhoneNumberChanged: Boolean,
        previousContactId: String
    ): ApiResult<Contact>

    suspend fun updateContactRecord(contact: Contact)
    suspend fun createContact(extract: ContactExtract, existingContact: Contact): ApiResult<Contact>
    suspend fun createContactFromExtract(extract: ContactExtract): ApiResult<Contact>
    suspend fun deleteContact(contact: Contact)
    /**
     * Returns ContactInfo directly rather than ApiResult, so failures are not wrapped in a result.
     * allowRemoteFetch has no default.
     */
    suspend fun getTeammateContact(teammateId: String, phoneNumberAsId: String, allowRemoteFetch: Boolean): ContactInfo
    suspend fun addPhoneNumberToContact(phoneNumber: String, sourceId: String)
    suspend fun updateTeammate(teammate: Teammate)
    suspend fun saveTeammate(teammate: Teammate)
    suspend fun getTeammateById(teammateId: String): ApiResult<Teammate>
    /**
     * Returns a Participant directly, with no ApiResult around it.
     */
    suspend fun resolveParticipant(participantWithMissingInfo: Participant): Participant
    /**
     * A suspend call that returns a stream of events rather than a single ApiResult.
     */
    suspend fun getContactById(phoneNumberAsId: String, shouldAddToRecent: Boolean = false): Flow2<ContactEvent>
    suspend fun fetchContactByPhone(phoneNumberAsId: String): ApiResult<Unit>
    suspend fun removeFromRecents(phoneNumberAsId: String)
    suspend fun addRecentContact(contact: Contact)
    suspend fun syncContacts(): ApiResult<Unit>
    suspend fun updateAvailabilities(availabilities: Map<String, Availability>)
}
