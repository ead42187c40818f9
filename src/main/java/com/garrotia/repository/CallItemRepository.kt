/*
 * Implements the call history repository by forwarding nearly every operation to one of several
 * injected collaborators, and it holds no state of its own beyond them. Listing, cache, timeline
 * and sync calls go to callListingRepository; single-call info, seen-marking and details go to
 * singleCallItemRepository; mutations such as archive, tag, note, rate and delete go to
 * callItemActionRepository. searchAndFilter adds logic of its own: it applies the locally selected
 * tag and contact, then delivers results first plain and then decorated. getCallFromHistory also
 * adds logic: it finds a call by UUID in the cache or in a fresh fetch, and enriches only fetched
 * calls through the decorator and contact repository.
 */
package com.garrotia.repository

import com.garrotia.core.extensions.toParticipants
import com.garrotia.domain.repository.CallHistoryRepository
import com.garrotia.domain.repository.CallInfoRepository
import com.garrotia.domain.repository.CallListingDataSource
import com.garrotia.entity.BadReasonType
import com.garrotia.entity.FailureReason
import unnamed.ApiResult
import unnamed.CallAction
import unnamed.CallDataSource
import unnamed.CallFilter
import unnamed.CallHistoryData
import unnamed.CallItemActionRepository
import unnamed.CallItemDecorator
import unnamed.CallNote
import unnamed.CallStatus
import unnamed.Call3 as Call
import unnamed.ContactRepository
import unnamed.LocalTagDataSource
import unnamed.failure
import unnamed.success
import unnamed.toDistinctList
import java.util.Date

/**
 * The two similarly named fields hold different types: callListingDataSource (a CallDataSource) is
 * used only for the filtered search, while callListingRepository (a CallListingDataSource) serves
 * every other listing, cache and merge call. contactRepository is used only to resolve
 * participants, and localTagDataSource only to read the current selection.
 */
class CallItemRepository(
    private val callListingDataSource: CallDataSource,
    private val callItemDecorator: CallItemDecorator,
    private val callItemActionRepository: CallItemActionRepository,
    private val singleCallItemRepository: CallInfoRepository,
    private val callListingRepository: CallListingDataSource,
    private val contactRepository: ContactRepository,
    private val localTagDataSource: LocalTagDataSource
) : CallHistoryRepository {

    override suspend fun getCallsCount(): ApiResult<Int?> =
        callListingRepository.getCallsCount()

    override suspend fun refreshCallListing() =
        callListingRepository.refreshCallListing()

    override suspend fun getCachedCalls(): List<Call> =
        callListingRepository.getCachedCalls()

    /**
     * Both callbacks are handed through unchanged, so when and how often they fire is decided by
     * singleCallItemRepository.
     */
    override suspend fun fetchCallInfo(
        id: Int,
        onSuccess: (Call?, CallListingDataSource.CallInfoFetchingStep) -> Unit,
        onError: (Throwable?) -> Unit
    ) = singleCallItemRepository.fetchCallInfo(
        id,
        onSuccess,
        onError
    )

    override suspend fun updateContacts(addedOrUpdatedContactIds: List<String>, deletedContactIds: List<String>) =
        callListingRepository.updateContacts(addedOrUpdatedContactIds, deletedContactIds)

    override suspend fun getCachedPhoneNumbers(): List<CallHistoryData?> =
        callListingRepository.getCachedPhoneNumbers()

    override suspend fun getCallTimelines(): ApiResult<List<Pair<Date, CallStatus>>?> =
        callListingRepository.getCallTimelines()

    override suspend fun fetchCallsPage(
        perPage: Int,
        callStartId: Int?,
        onSuccess: (List<Call?>) -> Unit,
        onError: (Throwable?) -> Unit
    ) = callListingRepository.fetchCallsPage(
        perPage,
        callStartId,
        onSuccess,
        onError
    )

    override suspend fun getCallInfo(id: Int): ApiResult<Call?> =
        singleCallItemRepository.getCallInfo(id)

    override suspend fun fetchCallTimelinesForNumbers(numbers: List<CallHistoryData?>): ApiResult<List<Pair<Date, CallStatus>>?> =
        callListingRepository.fetchCallTimelinesForNumbers(numbers)

    override suspend fun markCallAsSeen(id: Int): ApiResult<Unit> =
        singleCallItemRepository.markCallAsSeen(id)

    override suspend fun getCall(callId: Int): ApiResult<Call> =
        callListingRepository.getCall(callId)

    /**
     * Unlike the other fetch callbacks, onSuccess here is a suspend function and is forwarded as
     * such.
     */
    override suspend fun fetchCallTimelines(
        callStartId: Int?,
        onSuccess: suspend (List<Pair<Date, CallStatus>>) -> Unit,
        onError: (Throwable?) -> Unit
    ) = callListingRepository.fetchCallTimelines(callStartId, onSuccess, onError)

    /**
     * onSuccess can fire zero, one or two times: never on failure, once if decoration fails, and
     * twice if decoration succeeds, the second list replacing the first. Callers must accept a
     * repeated delivery. onError fires only when the filtered fetch itself fails.
     */
    override suspend fun searchAndFilter(
        query: String?,
        callFilter: CallFilter?,
        onSuccess: (List<Call?>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The selected ids are read at call time and turned into strings, and null stays null, so
        // an absent selection reaches fetchFilteredCalls as null rather than as a filter value.
        val selectedTagId = localTagDataSource.getSelectedTagId()?.toString()
        val selectedContactId = localTagDataSource.getSelectedContactId()?.toString()
        val callsResult = callListingDataSource.fetchFilteredCalls(
            query = query,
            callFilter = callFilter,
            selectedTagId = selectedTagId,
            selectedContactId = selectedContactId
        )
        if (callsResult is ApiResult.Success) {
            val callItems = callsResult.data
            // The plain results are delivered first, the decorated ones follow
            onSuccess(callItems)
            // A failed decoration is silent: no onError follows, and the caller keeps the plain
            // list from the first delivery.
            val decoratedResult = callItemDecorator.decorateCalls(callItems)
            if (decoratedResult is ApiResult.Success) {
                val callAnnotationsList = decoratedResult.data
                // The merged list, not callItems, is what gets annotated and finalized, so the
                // second delivery reflects whatever mergeCalls returns for these inputs.
                val mergedItems = callListingRepository.mergeCalls(callItems, callAnnotationsList, emptyList())
                // Each merged item gets its annotations replaced by the decorator's result for
                // that item, while its other fields are kept through copy.
                val callItemsWithAnnotations = mergedItems.map {
                    val annotations = callItemDecorator.getCallAnnotations(it)
                    it.copy(annotations = annotations)
                }
                onSuccess(callItemDecorator.finalizeCalls(callItemsWithAnnotations))
            }
        }
        // This is a separate check rather than an else: a Success never reaches it, and a Failure
        // skips the block above.
        if (callsResult is ApiResult.Failure) {
            onError(callsResult.error)
        }
    }

    /**
     * The cache is searched first, and a cache hit is returned without enrichment. Only on a miss
     * does a full fetchCalls run, so a cached call and a fetched call can differ in their contact,
     * participant and annotation fields.
     */
    override suspend fun getCallFromHistory(callUuid: String): ApiResult<Call?> {
        val cachedCalls = callListingRepository.getCachedCalls()
        // A cached call is returned as it is, without decoration
        val cachedCall = findCallByUuid(callUuid, cachedCalls)
        if (cachedCall != null) {
            return cachedCall.success()
        }
        val callsResult = callListingRepository.fetchCalls()
        // A fetch Failure is returned as it is. A Success with no matching UUID falls through the
        // elvis to a MISC failure naming the UUID.
        val call = when (callsResult) {
            is ApiResult.Failure -> return callsResult
            is ApiResult.Success -> findCallByUuid(callUuid, callsResult.data)
        } ?: return failure(IllegalStateException(), "No call has been found with UUID $callUuid in history", FailureReason.MISC)

        // A null participant list becomes empty, so the toParticipants call below always gets a
        // list. Each participant is resolved one at a time through contactRepository.
        val participants = call.participants?.map {
            contactRepository.resolveParticipant(it)
        } ?: emptyList()

        val relatedParticipants = callItemDecorator.getCallParticipants(call)
        val callHistory = callItemDecorator.getCallHistoryData(call)
        // Both contacts are decorated with failIfNotFound set, and what that flag does when a
        // contact is missing is decided inside the decorator.
        val contact = callItemDecorator.decorateContact(call.contact, failIfNotFound = true)
        val secondContact = callItemDecorator.decorateContact(call.secondContact, failIfNotFound = true)
        val annotations = callItemDecorator.getCallAnnotations(call)
        val summary = callItemDecorator.getCallSummary(call)

        // Seven fields are replaced in the copy. relatedParticipants stays null when the decorator
        // returns null, and otherwise is deduplicated with toDistinctList.
        return call.copy(
            contact = contact,
            participants = participants.toParticipants(),
            secondContact = secondContact,
            summary = summary,
            callHistory = callHistory,
            relatedParticipants = relatedParticipants?.toDistinctList(),
            annotations = annotations
        ).success()
    }

    override suspend fun archiveCall(callId: Int): ApiResult<Unit> =
        callItemActionRepository.archiveCall(callId)

    override suspend fun updateCallTags(callId: Int, tags: List<CallAction>) =
        callItemActionRepository.updateCallTags(callId, tags)

    override suspend fun fetchCallsForNumber(
        number: String,
        callStartId: Int?
    ): ApiResult<Pair<List<Call?>, Int?>?> =
        callListingRepository.fetchCallsForNumber(number, callStartId)

    override suspend fun rateCall(callId: String, grade: Int): ApiResult<Unit> =
        callItemActionRepository.rateCall(callId, grade)

    override suspend fun deleteCalls(callIds: List<Int>): ApiResult<Unit> =
        callItemActionRepository.deleteCalls(callIds)

    /**
     * The vararg ids are spread back out, so the delegate receives them as separate arguments
     * rather than as one array.
     */
    override suspend fun addCallsToGroup(assignedId: Int, vararg callIds: Int): ApiResult<Unit> =
        callItemActionRepository.addCallsToGroup(assignedId, *callIds)

    override suspend fun deleteCall(callId: Int): ApiResult<Unit> =
        callItemActionRepository.deleteCall(callId)

    override suspend fun addCallNote(callId: Int, content: String): ApiResult<CallNote> =
        callItemActionRepository.addCallNote(callId, content)

    override suspend fun linkContactToNumber(contactId: String, numberE164: String): ApiResult<Unit> =
        callItemActionRepository.linkContactToNumber(contactId, numberE164)

    override suspend fun syncCallHistory() =
        callListingRepository.syncCallHistory()

    override suspend fun restoreCall(callId: Int): ApiResult<Unit> =
        callItemActionRepository.restoreCall(callId)

    override suspend fun getRecordingUrl(securedUrl: String): ApiResult<String> =
        callItemActionRepository.getRecordingUrl(securedUrl)

    override suspend fun fetchCallItemDetails(callItem: Call): Call =
        singleCallItemRepository.fetchCallItemDetails(callItem)

    override suspend fun deleteCallNote(callId: Int, noteId: Int): ApiResult<Unit> =
        callItemActionRepository.deleteCallNote(callId, noteId)

    override suspend fun updateCallNote(callId: Int, note: CallNote): ApiResult<CallNote> =
        callItemActionRepository.updateCallNote(callId, note)

    override suspend fun reportBadCall(callId: String, reason: BadReasonType): ApiResult<Unit> =
        callItemActionRepository.reportBadCall(callId, reason)

    /**
     * Returns the first call whose uuid equals callUuid exactly, and null for an empty list or no
     * match. Unlike most members here, it is public and not an override.
     */
    fun findCallByUuid(callUuid: String, callItems: List<Call>): Call? {
        return callItems.find { call -> call.uuid == callUuid }
    }

    override suspend fun clearCache(): ApiResult<Unit> =
        callListingRepository.clearCache()

    override suspend fun getRemoteCallCount(): ApiResult<Int> =
        callListingRepository.getRemoteCallCount()

    override suspend fun fetchCallInfoById(id: Int): ApiResult<Call?> =
        singleCallItemRepository.fetchCallInfoById(id)

    /**
     * Only reports whether the delegate holds the info, and fetches nothing itself.
     */
    override suspend fun isCallInfoCached(id: Int): Boolean =
        singleCallItemRepository.isCallInfoCached(id)

    override suspend fun getCachedCallInfo(id: Int): ApiResult<Call?> =
        singleCallItemRepository.getCachedCallInfo(id)
}
