/*
 * Declares the suspending operations on call history: counts, cached and remote listings, details
 * for one call, timelines, notes and tags, and actions such as archive, restore and delete. Two
 * result styles are mixed. Most members return an ApiResult, while the listing and fetching
 * members report through onSuccess and onError callbacks. Calls are usually keyed by an Int id,
 * but rateCall, reportBadCall and getCallFromHistory take a String.
 */
package com.garrotia.domain.repository

import unnamed.Call3

import com.garrotia.domain.repository.CallListingDataSource
import com.garrotia.entity.BadReasonType
import unnamed.ApiResult
import unnamed.CallAction
import unnamed.CallFilter
import unnamed.CallHistoryData
import unnamed.CallNote
import unnamed.CallStatus
import java.util.Date

/**
 * The contract CallItemRepository fulfils; its members are the ones the implementation overrides.
 */
interface CallHistoryRepository {
    suspend fun getCallsCount(): ApiResult<Int?>

    suspend fun refreshCallListing()

    suspend fun getCachedCalls(): List<Call3>

    /**
     * The success callback receives a nullable Call3 together with a
     * CallListingDataSource.CallInfoFetchingStep, so callers must handle a null call.
     */
    suspend fun fetchCallInfo(id: Int, onSuccess: (Call3?, CallListingDataSource.CallInfoFetchingStep) -> Unit, onError: (Throwable?) -> Unit )

    suspend fun updateContacts(addedOrUpdatedContactIds: List<String>, deletedContactIds: List<String>)

    suspend fun getCachedPhoneNumbers(): List<CallHistoryData?>

    /**
     * A success can still carry null, because the list of date and status pairs is itself nullable
     * inside the ApiResult.
     */
    suspend fun getCallTimelines(): ApiResult<List<Pair<Date, CallStatus>>?>

    suspend fun fetchCallsPage(perPage: Int, callStartId: Int?, onSuccess: (List<Call3?>) -> Unit, onError: (Throwable?) -> Unit )

    suspend fun getCallInfo(id: Int): ApiResult<Call3?>

    suspend fun fetchCallTimelinesForNumbers(numbers: List<CallHistoryData?>): ApiResult<List<Pair<Date, CallStatus>>?>

    suspend fun markCallAsSeen(id: Int): ApiResult<Unit>

    suspend fun getCall(callId: Int): ApiResult<Call3>

    /**
     * Here onSuccess is a suspend lambda, unlike the other callbacks, so the caller's handler may
     * itself suspend.
     */
    suspend fun fetchCallTimelines(callStartId: Int?, onSuccess: suspend (List<Pair<Date, CallStatus>>) -> Unit, onError: (Throwable?) -> Unit )

    /**
     * Both query and filter are nullable. This is the only error callback whose Throwable is
     * non-null.
     */
    suspend fun searchAndFilter(query: String?, callFilter: CallFilter?, onSuccess: (List<Call3?>) -> Unit, onError: (Throwable) -> Unit )

    suspend fun getCallFromHistory(callUuid: String): ApiResult<Call3?>

    suspend fun archiveCall(callId: Int): ApiResult<Unit>

    suspend fun updateCallTags(callId: Int, tags: List<CallAction>): ApiResult<Call3>

    suspend fun fetchCallsForNumber(number: String, callStartId: Int? ): ApiResult<Pair<List<Call3?>, Int?>?>

    suspend fun rateCall(callId: String, grade: Int): ApiResult<Unit>

    suspend fun deleteCalls(callIds: List<Int>): ApiResult<Unit>

    /**
     * callIds is a vararg, so a List must be spread with * at the call site. The signature also
     * accepts zero ids.
     */
    suspend fun addCallsToGroup(assignedId: Int, vararg callIds: Int): ApiResult<Unit>

    suspend fun deleteCall(callId: Int): ApiResult<Unit>

    suspend fun addCallNote(callId: Int, content: String): ApiResult<CallNote>

    suspend fun linkContactToNumber(contactId: String, numberE164: String): ApiResult<Unit>

    suspend fun syncCallHistory()

    suspend fun restoreCall(callId: Int): ApiResult<Unit>

    suspend fun getRecordingUrl(securedUrl: String): ApiResult<String>

    suspend fun fetchCallItemDetails(callItem: Call3): Call3

    suspend fun deleteCallNote(callId: Int, noteId: Int): ApiResult<Unit>

    suspend fun updateCallNote(callId: Int, note: CallNote): ApiResult<CallNote>

    suspend fun reportBadCall(callId: String, reason: BadReasonType): ApiResult<Unit>

    suspend fun clearCache(): ApiResult<Unit>

    suspend fun getRemoteCallCount(): ApiResult<Int>

    suspend fun fetchCallInfoById(id: Int): ApiResult<Call3?>

    suspend fun isCallInfoCached(id: Int): Boolean

    suspend fun getCachedCallInfo(id: Int): ApiResult<Call3?>
}
