/*
 * Implements CallCacheService by passing call storage to an injected CallItemCache, keyed by each
 * call's id, and keeps a lastId counter alongside it. Lookups return ApiResult values, so callers
 * can tell a missing call from a found one.
 */
package com.garrotia.service.cache.callitem

import com.garrotia.entity.FailureReason
import unnamed.ApiResult
import unnamed.Call3 as Call
import unnamed.CallCacheService
import unnamed.CallItemCache

class CacheCallItemService(private val cache: CallItemCache) : CallCacheService {

    /**
     * Reset to zero by clear; no other method here writes it.
     */
    override var lastId: Int = 0

    override suspend fun clear() {
        lastId = 0
        cache.clear()
    }

    override suspend fun getAllCalls(): List<Call> {
        return cache.getAll()
    }

    override suspend fun saveCall(call: Call) = cache.put(call.id, call)

    override suspend fun removeCall(id: Int): ApiResult<Unit> {
        // Reports success whether or not the id was present, so removing the same id twice also
        // succeeds.
        cache.remove(id)
        return ApiResult.Success(Unit)
    }

    override suspend fun isItemExisting(id: Int): Boolean {
        return cache.getItem(id) != null
    }

    override suspend fun getCallItem(id: Int): ApiResult<Call> {
        // A missing id yields a Failure tagged CACHE rather than null.
        return cache.getItem(id)
            ?.let { ApiResult.Success(it) }
            ?: ApiResult.Failure(NoSuchElementException(), "Call $id not found", FailureReason.CACHE)
    }

    override suspend fun saveAll(list: List<Call>) {
        cache.putAll(list)
    }
}
