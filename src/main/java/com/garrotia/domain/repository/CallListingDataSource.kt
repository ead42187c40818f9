package com.garrotia.domain.repository

import com.garrotia.domain.ApiResult
import com.garrotia.entity.Call
import unnamed.CallHistoryData
import com.garrotia.entity.CallStatus
import java.util.Date

/**
 * Implementations must also fulfil every CallHistoryRepository member.
 */
interface CallListingDataSource : CallHistoryRepository {

    enum class CallInfoFetchingStep {
        CACHED_DATA,
        REMOTE_DATA;
    }

    suspend fun fetchCallsForNumber(number: String, callStartId: Int?): ApiResult<Pair<List<Call>, Int?>>

    /**
     * With the defaults, this asks for 50 calls and no start id.
     */
    suspend fun fetchHistoryFromNetwork(perPage: Int = 50, callStartId: Int? = null): ApiResult<List<Call>>

    /**
     * Results arrive through the callbacks rather than a returned ApiResult.
     */
    suspend fun fetchCallsPage(perPage: Int, callStartId: Int?, onSuccess: (List<Call>) -> Unit, onError: (Throwable) -> Unit)

    /**
     * Takes the same added-or-updated and deleted contact id lists as updateContacts.
     */
    suspend fun mergeCalls(calls: List<Call>, addedOrUpdatedContactIds: List<String>, deletedContactIds: List<String>): List<Call>

    suspend fun getCall(callId: Int): ApiResult<Call>
    suspend fun refreshCallListing()

    suspend fun getCachedCalls(): List<Call>
    suspend fun clearCache(): ApiResult<Unit>

    /**
     * Gives the number of cached call history [Call]
     */
    suspend fun getCallsCount(): ApiResult<Int>

    /**
     * Gives the number of remote call history [Call]
     */
    suspend fun getRemoteCallCount(): ApiResult<Int>

    suspend fun updateContacts(addedOrUpdatedContactIds: List<String>, deletedContactIds: List<String>)

    suspend fun getCachedPhoneNumbers(): List<CallHistoryData>
    suspend fun getCallTimelines(): ApiResult<List<Pair<Date, CallStatus>>>
    suspend fun fetchCallTimelinesForNumbers(numbers: List<CallHistoryData>): ApiResult<List<Pair<Date, CallStatus>>>

    /**
     * Unlike fetchCallsPage, onSuccess here is suspend, so it may call other suspending functions.
     */
    suspend fun fetchCallTimelines(
        callStartId: Int?,
        onSuccess: suspend (List<Pair<Date, CallStatus>>) -> Unit,
        onError: (Throwable) -> Unit
    )

    suspend fun syncCalls()
}
