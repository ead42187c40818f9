package com.garrotia.domain.repository

import unnamed.ApiResult
import unnamed.Call3 as Call
import unnamed.CallHistoryData
import unnamed.CallStatus
import java.util.Date

/**
 * Describes the call-history store as a CallHistoryRepository that also fetches from the network,
 * merges contact changes into calls and syncs. It re-declares the inherited members. Most results
 * are wrapped in ApiResult, paged fetches take a nullable callStartId, and a few report through
 * success and error callbacks instead of a return value.
 */
interface CallListingDataSource : CallHistoryRepository {

    /**
     * Names whether call info came from the cache or from the remote side.
     */
    enum class CallInfoFetchingStep {
        CACHED_DATA,
        REMOTE_DATA;
    }

    override suspend fun fetchCallsForNumber(number: String, callStartId: Int?): ApiResult<Pair<List<Call>, Int?>>

    /**
     * With no arguments this asks for 50 calls from a null start id.
     */
    suspend fun fetchHistoryFromNetwork(perPage: Int = 50, callStartId: Int? = null): ApiResult<List<Call>>

    /**
     * The success callback receives a list whose elements may be null.
     */
    override suspend fun fetchCallsPage(perPage: Int, callStartId: Int?, onSuccess: (List<Call?>) -> Unit, onError: (Throwable?) -> Unit)

    /**
     * Takes the ids of added or updated contacts and of deleted ones, and returns the resulting
     * list of calls.
     */
    suspend fun mergeCalls(calls: List<Call>, addedOrUpdatedContactIds: List<String>, deletedContactIds: List<String>): List<Call>

    override suspend fun getCall(callId: Int): ApiResult<Call>
    override suspend fun refreshCallListing()

    override suspend fun getCachedCalls(): List<Call>
    override suspend fun clearCache(): ApiResult<Unit>

    /**
     * Gives the number of cached call history [Call]
     */
    override suspend fun getCallsCount(): ApiResult<Int>

    /**
     * Gives the number of remote call history [Call]
     */
    override suspend fun getRemoteCallCount(): ApiResult<Int>

    override suspend fun updateContacts(addedOrUpdatedContactIds: List<String>, deletedContactIds: List<String>)

    override suspend fun getCachedPhoneNumbers(): List<CallHistoryData>
    override suspend fun getCallTimelines(): ApiResult<List<Pair<Date, CallStatus>>>
    override suspend fun fetchCallTimelinesForNumbers(numbers: List<CallHistoryData?>): ApiResult<List<Pair<Date, CallStatus>>>

    /**
     * Only onSuccess is suspending, so it can call other suspend functions, while onError cannot.
     */
    override suspend fun fetchCallTimelines(
        callStartId: Int?,
        onSuccess: suspend (List<Pair<Date, CallStatus>>) -> Unit,
        onError: (Throwable?) -> Unit
    )

    suspend fun syncCalls()
}
