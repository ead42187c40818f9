/*
 * Keeps contacts and teammates in step between local caches and remote data sources, and registers
 * phone numbers for remote updates. Lookups by id try the cache first and fall back to the remote
 * source, writing successful remote results back to the cache. Create, update and merge calls go
 * to the remote source and then adjust cached recents. The recent-contacts list is fetched from
 * remote lazily, guarded by a cache flag that is set once a fetch completes. Participants are
 * filled in from a teammate when they carry a user id, otherwise from a contact, otherwise from a
 * formatted dialing number.
 */
package com.garrotia.repository

import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.entity.FailureReason
import com.garrotia.entity.contact.Availability
import com.garrotia.service.cache.CacheUserService
import com.garrotia.service.telephony.PhoneNumberService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import unnamed.ApiResult
import unnamed.CacheTeammateService
import unnamed.Contact
import unnamed.ContactDataSource
import unnamed.ContactEvent
import unnamed.ContactExtract
import unnamed.ContactRepositoryContract
import unnamed.ContactsSearchResult
import unnamed.DispatcherProvider
import unnamed.FeatureFlagRepository
import unnamed.Logger
import unnamed.Participant
import unnamed.People
import unnamed.PeopleSearchResult
import unnamed.RemoteContactsDataSource
import unnamed.RemoteTeammateDataSource
import unnamed.Teammate
import unnamed.failure
import unnamed.getOrDefault
import unnamed.getOrNull
import unnamed.phoneNumberFromId
import unnamed.success

/**
 * All mutable state lives in the injected caches and data sources, and the only other member is an
 * immutable regex, so concurrent calls share only what those services share.
 */
internal class ContactRepository(
    private val cacheUserService: CacheUserService,
    private val remoteContactsDataSource: RemoteContactsDataSource,
    private val cacheTeammate: CacheTeammateService,
    private val remoteTeammateDataSource: RemoteTeammateDataSource,
    private val cacheContactService: ContactDataSource,
    private val phoneGateway: PhoneNumberService,
    private val featureFlagRepository: FeatureFlagRepository,
    private val logger: Logger,
    private val dispatchers: DispatcherProvider,
) : ContactRepositoryContract {

    override suspend fun updateAvailabilities(availabilities: Map<String, Availability>) {
        cacheTeammate.updateAvailability(availabilities)
    }

    override suspend fun saveTeammate(teammate: Teammate) {
        cacheTeammate.saveTeammate(teammate)
    }

    /**
     * The flow is cold, so every collection repeats both the cache read and the remote lookup.
     */
    override suspend fun getContactById(
        phoneNumberAsId: String,
        shouldAddToRecent: Boolean,
    ): Flow<ContactEvent> = flow {
        // Emit the cached contact first, then the remote one if it differs
        val fromCache = cacheContactService.getContact(phoneNumberAsId).getOrNull()
        // The copy only changes the emitted value. On this path the cache is not written, so when
        // the remote contact matches, the recent flag is never persisted and no subscription is
        // made.
        val cachedContact = if (shouldAddToRecent) {
            fromCache?.copy(isRecent = true)
        } else {
            fromCache
        }
        cachedContact?.let { emit(ContactEvent.Found(it)) }
        val fromRemote = remoteContactsDataSource.findContactByPhoneNumber(
            phoneNumberFromId(phoneNumberAsId),
        ).getOrNull()
        // NotFound is emitted only when neither source returned a contact. A cache hit with a
        // failed remote lookup ends after the single cached emission, because the null remote
        // value passes the difference check below but yields nothing to emit.
        if (fromCache == null && fromRemote == null) {
            emit(ContactEvent.NotFound)
            return@flow
        }
        // isRecent is not compared, so marking the cached copy recent does not by itself cause a
        // second emission. Example: a cached name "Ann" and a remote name "Anna" trigger a cache
        // write and a second Found.
        if (!sameContent(fromCache, fromRemote)) {
            val contact = if (shouldAddToRecent) fromRemote?.copy(isRecent = true) else fromRemote
            contact?.let {
                // The cache write and subscription finish before the emission. An empty callback
                // is passed, so the caller gets no separate notice here.
                addToRecentAndSubscribe(shouldAddToRecent, contact) { }
                emit(ContactEvent.Found(contact))
            }
        }
    }

    /**
     * A non-recent contact overwrites its cache record, while a recent one goes through
     * addToRecent. Only the recent branch runs the callback. The subscription uses
     * contact.phoneNumber in both cases, and its result is ignored.
     */
    private suspend fun addToRecentAndSubscribe(
        shouldAddToRecent: Boolean,
        contact: Contact,
        onContactAddedToRecent: (suspend () -> Unit)?,
    ) {
        if (!shouldAddToRecent) {
            cacheContactService.saveContact(contact)
        } else {
            cacheContactService.addToRecent(contact)
            onContactAddedToRecent?.invoke()
        }
        subscribeForUpdate(arrayOf(contact.phoneNumber))
    }

    /**
     * Every listed field is compared with ==, so two nulls count as equal and two null contacts
     * compare as the same. isRecent and id are not compared.
     */
    private fun sameContent(fromCache: Contact?, fromRemote: Contact?): Boolean {
        return fromCache?.name == fromRemote?.name &&
            fromCache?.phoneNumberAsId == fromRemote?.phoneNumberAsId &&
            fromCache?.phoneNumber == fromRemote?.phoneNumber &&
            fromCache?.emails == fromRemote?.emails &&
            fromCache?.secondaryPhoneNumbers == fromRemote?.secondaryPhoneNumbers &&
            fromCache?.information == fromRemote?.information &&
            fromCache?.company == fromRemote?.company &&
            fromCache?.avatar == fromRemote?.avatar &&
            fromCache?.integrations == fromRemote?.integrations &&
            fromCache?.createdAt == fromRemote?.createdAt &&
            fromCache?.updatedAt == fromRemote?.updatedAt
    }

    override suspend fun getRecentContacts(): ApiResult<List<Contact>> {
        val result = cacheContactService.getRecentContacts()
        // The remote fetch runs only when no recents are cached and the fetch flag still allows
        // it. A successful fetch sets the flag, so an empty list afterwards is returned from the
        // cache as is.
        if (result.isEmpty() && cacheContactService.shouldFetchRecentContacts()) {
            return fetchRecentContacts()
        }
        return success(result)
    }

    override suspend fun addContactToRecent(contact: Contact) {
        subscribeForUpdate(arrayOf(contact.phoneNumber))
        cacheContactService.addToRecent(contact)
    }

    override suspend fun updateContactRecord(contact: Contact) {
        cacheContactService.saveContact(contact)
    }

    override suspend fun getContactExtract(garrotiaId: String): ApiResult<ContactExtract> {
        return remoteContactsDataSource.getContactExtract(garrotiaId)
    }

    override suspend fun initialRecentContactsFetch(): ApiResult<Unit> {
        // Only the outcome matters here; on success the fetched list is discarded.
        return when (val recentContacts = fetchRecentContacts()) {
            is ApiResult.Success -> success(Unit)
            is ApiResult.Failure -> recentContacts
        }
    }

    override suspend fun mergeNewContactWithExistingOne(
        extract: ContactExtract,
        existingContact: Contact,
    ): ApiResult<Contact> {
        // The existing contact is marked recent in the cache before the remote create. The created
        // contact is not cached here.
        cacheContactService.markContactAsRecent(existingContact.phoneNumberAsId)
        subscribeForUpdate(arrayOf(existingContact.phoneNumber))
        return remoteContactsDataSource.createContact(extract)
    }

    override suspend fun createContact(extract: ContactExtract): ApiResult<Contact> {
        // The subscription is made before the remote create and is skipped when the extract has no
        // editable main number.
        val phoneNumberToSuscribe = extract.editableMainPhoneNumber?.phoneNumber
        phoneNumberToSuscribe?.let {
            subscribeForUpdate(arrayOf(phoneNumberToSuscribe))
        }

        val contact = remoteContactsDataSource.createContact(extract)
        // A failed create leaves the cache untouched.
        if (contact is ApiResult.Success) {
            addCreatedContactToRecent(contact.value)
        }

        return contact
    }

    override suspend fun mergeTwoExistingContacts(
        garrotiaId: String,
        extract: ContactExtract,
        previousContactId: String,
        existingContact: Contact,
    ): ApiResult<Contact> {
        // Three cache-side steps run before the remote update and are not undone if it fails: the
        // existing contact is marked recent, its number is subscribed, and the previous id is
        // removed.
        cacheContactService.markContactAsRecent(existingContact.phoneNumberAsId)

        subscribeForUpdate(
            arrayOf(
                existingContact.phoneNumber,
            ),
        )
        removeFromRecents(previousContactId)
        val updated: ApiResult<Contact> =
            remoteContactsDataSource.updateContact(extract.copy(id = garrotiaId))
        return updated
    }

    override suspend fun deleteContact(phoneNumberAsId: String): ApiResult<Unit> {
        // The remote delete needs an E.164 number, while the cache is keyed by the raw id.
        val formatted = formatPhoneNumber(phoneNumberAsId)
        val remoteResponse = formatted?.let {
            remoteContactsDataSource.deleteContact(formatted)
        } ?: failure(
            IllegalStateException(),
            "Failed to format the phone number ($phoneNumberAsId) before deleting the contact",
            FailureReason.FORMAT,
        )
        // The cache entry is removed only when the remote call did not fail, including when
        // formatting failed.
        if (!remoteResponse.isFailure) {
            cacheContactService.removeContact(phoneNumberAsId)
        }
        return remoteResponse
    }

    override suspend fun requestContactRefresh(phoneNumber: String, sourceId: String) {
        val formatted = formatPhoneNumber(phoneNumber)
        formatted?.let {
            remoteContactsDataSource.requestContactRefresh(formatted, sourceId)
        } ?: logger.error("Failed to format the phone number ($phoneNumber) before refreshing the contact")
    }

    /**
     * ensurePlusPrefix is applied before both the country lookup and the E.164 formatting. The
     * result is null when formatting fails, and each caller handles that.
     */
    private fun formatPhoneNumber(newPhoneNumber: String): String? {
        val countryISO = phoneGateway.extractCountryFromPrefix(newPhoneNumber.ensurePlusPrefix()).getOrDefault("")
        val formatted = phoneGateway.formatToE164(newPhoneNumber.ensurePlusPrefix(), countryISO)
        return formatted.getOrNull()
    }

    /**
     * A cached teammate is returned without any remote call. A remote success is cached before
     * returning, and a remote failure is returned with the cache unchanged.
     */
    override suspend fun getTeammateByTeammateId(teammateId: String): ApiResult<Teammate> {
        val cacheResult = cacheTeammate.getTeammateByTeammateId(teammateId)
        if (cacheResult is ApiResult.Success) {
            return success(cacheResult.value)
        }
        val teammateRemote = remoteTeammateDataSource.getTeammate(teammateId)
        if (teammateRemote is ApiResult.Success) {
            val teammate = teammateRemote.value
            cacheTeammate.saveTeammate(teammate)
        }
        return teammateRemote
    }

    override suspend fun getContactWithPhoneNumber(
        phoneNumber: String,
        shouldAddToRecent: Boolean,
        onContactAddedToRecent: (suspend () -> Unit)?,
    ): ApiResult<Contact> {
        // The internationally formatted number serves as the cache id, so the cache and the remote
        // lookup both use that form.
        val id = phoneGateway.formatInternational(phoneNumber)
        return getContactWithId(id, shouldAddToRecent, onContactAddedToRecent)
    }

    override suspend fun getContactWithId(
        phoneNumberAsId: String,
        shouldAddToRecent: Boolean,
        onContactAddedToRecent: (suspend () -> Unit)?,
    ): ApiResult<Contact> {
        val cachedResult = cacheContactService.getContact(phoneNumberAsId)
        // On a cache hit there is no remote call and no subscription. Marking recent writes the
        // updated copy back and then runs the callback.
        if (cachedResult is ApiResult.Success) {
            if (!shouldAddToRecent) {
                return success(cachedResult.value)
            }
            val cachedContact = cachedResult.value.copy(isRecent = true)
            cacheContactService.addToRecent(cachedContact)
            onContactAddedToRecent?.invoke()
            return success(cachedContact)
        }
        // On a cache miss the id is turned back into a phone number for the remote search. A
        // success is cached and subscribed through addToRecentAndSubscribe. A failure is returned
        // without touching the cache.
        return when (
            val remoteResult =
                remoteContactsDataSource.findContactByPhoneNumber(phoneNumberFromId(phoneNumberAsId))
        ) {
            is ApiResult.Success -> {
                val contact = if (shouldAddToRecent) {
                    remoteResult.value.copy(isRecent = true)
                } else {
                    remoteResult.value
                }
                addToRecentAndSubscribe(shouldAddToRecent, contact, onContactAddedToRecent)
                success(contact)
            }

            is ApiResult.Failure -> {
                remoteResult
            }
        }
    }

    override suspend fun getPeopleWithPhoneNumberOrTeammateId(
        teammateId: String?,
        phoneNumberAsId: String,
        allowRemoteFetch: Boolean,
    ): People? {
        // The teammate lookup can reach the remote source whatever allowRemoteFetch says. That
        // flag only decides whether the contact lookup may leave the cache.
        val result =
            teammateId?.let { getTeammateByTeammateId(teammateId).getOrNull() }
        result?.let { return it }
        // null is returned when no teammate is found and the chosen contact lookup fails.
        return if (allowRemoteFetch) {
            getContactWithPhoneNumber(phoneNumberAsId)
        } else {
            cacheContactService.getContact(phoneNumberAsId)
        }
            .getOrNull()
    }

    override suspend fun getContactsByPhoneNumbers(phoneNumberAsIds: List<String>): ApiResult<ContactsSearchResult> {
        return searchContacts(phoneNumberAsIds)
    }

    /**
     * A participant with a user id is tried as a teammate first. If neither a teammate nor a
     * contact lookup produces info, the participant is returned unchanged.
     */
    override suspend fun getParticipantExtraInfo(participantWithMissingInfo: Participant): Participant {
        val teammateId = participantWithMissingInfo.userId

        if (teammateId != null) {
            val participantInfoFromTeammates =
                getParticipantInfoFromTeammates(teammateId, participantWithMissingInfo)

            if (participantInfoFromTeammates != null) return participantInfoFromTeammates
        }
        return getParticipantInfoFromContacts(participantWithMissingInfo)
            ?: participantWithMissingInfo
    }

    private suspend fun getParticipantInfoFromContacts(participantWithMissingInfo: Participant): Participant? {
        val contactId = participantWithMissingInfo.contactNumber
        // This lookup is cache-first and may write the remote result into the cache.
        val remoteContact = getContactWithId(contactId)
        if (remoteContact is ApiResult.Success) {
            return withContactInfo(participantWithMissingInfo, remoteContact.value)
        }

        if (remoteContact !is ApiResult.Failure) {
            return null
        }

        // After a failure, a second remote lookup is tried using the number in international
        // format, which can match where the raw contact number did not.
        val apiResult = getContactByPhoneNumber(participantWithMissingInfo.contactNumber)
        if (apiResult is ApiResult.Success) {
            return withContactInfo(participantWithMissingInfo, apiResult.value)
        } else if (apiResult is ApiResult.Failure) {
            // When both lookups fail, only normalizedPhoneNumber is filled in, with the dialing
            // format computed from the contact number.
            return withFallbackInfo(participantWithMissingInfo)
        }
        return null
    }

    private suspend fun getParticipantInfoFromTeammates(
        teammateId: String,
        participantWithMissingInfo: Participant,
    ): Participant? {
        val teammateResponse = getTeammateByTeammateId(teammateId).getOrNull()
        teammateResponse?.let { teammate ->
            return withTeammateInfo(participantWithMissingInfo, teammate)
        }
        return null
    }

    suspend fun getContactByPhoneNumber(phoneNumber: String): ApiResult<Contact> {
        return getContactByGarrotiaId(phoneGateway.formatInternational(phoneNumber))
    }

    suspend fun getContactByGarrotiaId(contactId: String): ApiResult<Contact> {
        return remoteContactsDataSource.findContactByPhoneNumber(phoneNumberFromId(contactId))
    }

    private fun withFallbackInfo(participantWithMissingInfo: Participant) =
        participantWithMissingInfo.copy(
            normalizedPhoneNumber = phoneGateway.formatForDialing(
                participantWithMissingInfo.contactNumber,
                null,
            ),
        )

    /**
     * Fills the participant's identity fields from the teammate, sets isTeammate and stores the
     * teammate as people.
     */
    private fun withTeammateInfo(participantWithMissingInfo: Participant, teammate: Teammate) =
        participantWithMissingInfo.copy(
            userId = teammate.teammateId,
            picture = teammate.avatar,
            firstName = teammate.initials,
            lastName = teammate.phoneNumber,
            fullName = teammate.name,
            companyName = teammate.company,
            isTeammate = true,
            people = teammate,
        )

    /**
     * Leaves isTeammate at the participant's existing value and stores the contact as people.
     * userId becomes the contact id in string form.
     */
    private fun withContactInfo(participantWithMissingInfo: Participant, contact: Contact) =
        participantWithMissingInfo.copy(
            userId = contact.id.toString(),
            picture = contact.avatar,
            firstName = contact.initials,
            lastName = contact.lastName,
            fullName = contact.name,
            companyName = contact.company,
            people = contact,
        )

    override suspend fun updateTeammate(teammate: Teammate) {
        cacheTeammate.saveTeammate(teammate)
    }

    /**
     * Clears only the teammate and contact caches. The current user cache is left untouched.
     */
    override suspend fun clearCache() {
        cacheTeammate.clear()
        cacheContactService.clear()
    }

    override suspend fun updateContact(
        garrotiaId: String,
        extract: ContactExtract,
        isMainPhoneNumberChanged: Boolean,
        previousContactId: String,
    ): ApiResult<Contact> {
        val oldContactPhoneNumberId = extract.editableMainPhoneNumber?.phoneNumber
        // The subscription uses the extract's editable main number and happens before the remote
        // update, even if that update fails.
        if (isMainPhoneNumberChanged && oldContactPhoneNumberId != null) {
            subscribeForUpdate(
                arrayOf(
                    oldContactPhoneNumberId,
                ),
            )
        }
        val response =
            remoteContactsDataSource.updateContact(extract.copy(id = garrotiaId))

        // A failed update leaves the cache unchanged.
        if (response !is ApiResult.Success) {
            return response
        }

        val contact = response.value

        // With the same main number, the cached entry for the returned contact is marked recent
        // rather than rewritten.
        if (!isMainPhoneNumberChanged) {
            cacheContactService.markContactAsRecent(contact.phoneNumberAsId)
            return response
        }

        // With a changed main number, the entry under the previous id is dropped and the returned
        // contact is cached under its new id.
        removeFromRecents(previousContactId)
        addCreatedContactToRecent(contact)
        return response
    }

    /**
     * Used after a successful create and after an update that changes the main number. A failed
     * cache read counts as nothing cached.
     */
    private suspend fun addCreatedContactToRecent(contact: Contact) {
        val cachedContact = cacheContactService.getContact(contact.phoneNumberAsId).getOrNull()
        when {
            // An existing cache entry is only marked recent. The contact is added to recents only
            // when nothing is cached under its id.
            cachedContact != null -> cacheContactService.markContactAsRecent(cachedContact.phoneNumberAsId)
            else -> cacheContactService.addToRecent(contact)
        }
    }

    override suspend fun getTeammates(
        excludeCurrentUser: Boolean,
        nextToken: String?,
    ): ApiResult<PeopleSearchResult> {
        // An empty search string with the given page token lists teammates page by page.
        return searchTeammate("", nextToken, excludeCurrentUser)
    }

    override suspend fun searchTeammate(
        search: String,
        nextToken: String?,
        excludeCurrentUser: Boolean,
    ): ApiResult<PeopleSearchResult> {
        // Teammate search always goes to the remote source.
        val response = remoteTeammateDataSource.searchTeammates(search, nextToken)
        if (response !is ApiResult.Success) {
            return response
        }
        // The whole page is cached before any filtering, so the current user is cached even when
        // it is left out of the result.
        cacheTeammate.saveTeammates(response.value.teammates)

        // When exclusion is requested and the current user is missing from the cache, a failure is
        // returned for the whole search.
        return if (excludeCurrentUser) {
            excludeUserFromTeammates(response.value)
        } else {
            success(response.value)
        }
    }

    /**
     * The subscription is made before the cache write. Both run whatever the other's result.
     */
    override suspend fun saveContactAndSubscribe(contact: Contact) {
        subscribeForUpdate(arrayOf(contact.phoneNumber))
        cacheContactService.saveContact(contact)
    }

    /**
     * The contact's whole cache record is removed, not just its recent flag.
     */
    override suspend fun removeFromRecents(phoneNumberAsId: String) {
        cacheContactService.removeContact(phoneNumberAsId)
    }

    override suspend fun searchContacts(
        search: String,
    ): ApiResult<List<Contact>> {
        val lowercase = search.lowercase()
        // Matching uses the lowercased text, while formatting uses the original. Example: "(555)
        // 010-2000" matches and is formatted internationally, while "Ann" fails to match and is
        // searched as "ann". The empty string also matches.
        return if (phoneNumberRegex.matches(lowercase)) {
            val number = phoneGateway.formatInternational(search)
            remoteContactsDataSource.searchContacts(number)
        } else {
            remoteContactsDataSource.searchContacts(lowercase)
        }
    }

    private suspend fun excludeUserFromTeammates(
        teammates: PeopleSearchResult,
    ): ApiResult<PeopleSearchResult> {
        // The current user's id is compared to each teammate id as a string.
        val currentUser =
            cacheUserService.getUser()
                ?: return failure(
                    NoSuchElementException(),
                    "Current user not found",
                    FailureReason.CACHE,
                )

        val filteredList =
            teammates.teammates.filter {
                it.teammateId !=
                    currentUser.userId.toString()
            }

        return ApiResult.Success(teammates.copy(teammates = filteredList))
    }

    private suspend fun fetchRecentContacts(): ApiResult<List<Contact>> {
        // With no recent ids the flag is set at once, so later calls stop trying to fetch.
        val recentIds = cacheContactService.getRecentContactIds()
        if (recentIds.isEmpty()) {
            cacheContactService.markRecentContactsFetched()
            return success(emptyList<Contact>())
        }

        // Subscriptions use the stored recent ids as given and are made before the fetch, so they
        // remain even if the fetch fails.
        subscribeForUpdate(recentIds.toTypedArray())
        val contactsFetched = searchContacts(recentIds)
        // On failure the flag stays unset, so the next getRecentContacts call with an empty cache
        // retries.
        return when (contactsFetched) {
            is ApiResult.Failure -> contactsFetched
            is ApiResult.Success -> {
                // Fetched contacts are saved and the flag is set before ids with no remote match
                // are dropped from the cache. The remote list is returned, not a fresh cache read.
                cacheContactService.saveContacts(contactsFetched.value.contacts)
                cacheContactService.markRecentContactsFetched()
                cacheContactService.removeMissingContacts(contactsFetched.value.missingPhoneNumberAsIds)
                success(contactsFetched.value.contacts)
            }
        }
    }

    /**
     * Runs the remote subscribe on the IO dispatcher. Every caller in this class ignores the
     * returned result.
     */
    private suspend fun subscribeForUpdate(phoneNumbersToSubscribe: Array<String>): ApiResult<Unit> {
        return withContext(dispatchers.io) {
            remoteContactsDataSource.subscribe(phoneNumbersToSubscribe)
        }
    }

    /**
     * Batch lookup by ids on the IO dispatcher, shared by getContactsByPhoneNumbers and the
     * recent-contacts fetch. It is separate from the public text search, which takes a single
     * String.
     */
    private suspend fun searchContacts(phoneNumbers: List<String>): ApiResult<ContactsSearchResult> {
        return withContext(dispatchers.io) {
            remoteContactsDataSource.getContactsByPhoneNumbers(phoneNumbers)
        }
    }

    companion object {
        /**
         * Accepts an optional leading plus followed only by whitespace, digits, parentheses, pipes
         * and hyphens, so it matches the empty string too.
         */
        private val phoneNumberRegex = "^\\+?[\\s|\\d|(|\\)|\\||\\-]*$".toRegex()
    }
}
