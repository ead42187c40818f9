/*
 * Declares operations on a single call, keyed by an Int id: fetching, refreshing, enriching, and
 * reading or deleting the cached copy. Most return an ApiResult. The exceptions are
 * getCompleteCallInfo, which reports through callbacks, plus enrichCallActors and isCallCached.
 */
package com.garrotia.domain.repository

import unnamed.Call3

import com.garrotia.domain.repository.CallListingDataSource
import unnamed.ApiResult

/**
 * The contract SingleCallItemRepository fulfils; its members are the ones the implementation overrides.
 */
interface CallInfoRepository {
    /**
     * Unlike CallHistoryRepository.fetchCallInfo, onSuccess here always receives a non-null Call3.
     */
    suspend fun getCompleteCallInfo(callId: Int, onSuccess: (Call3, CallListingDataSource.CallInfoFetchingStep) -> Unit, onError: (Throwable?) -> Unit)

    suspend fun refreshCall(callId: Int): ApiResult<Call3>

    suspend fun deleteCachedCall(id: Int): ApiResult<Unit>

    suspend fun enrichCallActors(callEntity: Call3): Call3

    suspend fun getCachedCall(id: Int): ApiResult<Call3>

    suspend fun isCallCached(id: Int): Boolean

    suspend fun getAndUpdateCall(id: Int): ApiResult<Call3>
}
