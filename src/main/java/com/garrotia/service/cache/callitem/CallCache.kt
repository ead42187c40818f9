/*
 * Stores calls in an injected ConcurrentMap keyed by call id, so a later call with the same id
 * replaces the earlier one.
 */
package com.garrotia.service.cache.callitem

import unnamed.Call3 as Call
import unnamed.CallItemCache
import java.util.concurrent.ConcurrentMap

class CallCache(
    private val callItems: ConcurrentMap<Int, Call>
) : CallItemCache {

    override suspend fun clear() {
        callItems.clear()
    }

    override fun getAll(): List<Call> {
        return callItems.values.toList()
    }

    override suspend fun getItem(key: Int): Call? {
        return callItems[key]
    }

    override suspend fun put(key: Int, callItem: Call) {
        callItems[key] = callItem
    }

    override fun putAll(list: List<Call>) {
        // Each call is keyed by its own id; entries whose ids are absent from the list are kept.
        list.forEach { callItem ->
            callItems[callItem.id] = callItem
        }
    }

    override suspend fun remove(key: Int) {
        callItems.remove(key)
    }

    suspend fun setAll(list: List<Call>) {
        // Clearing first makes the map hold exactly the given list; the two steps are separate, so
        // a concurrent reader may see an empty or partly filled map between them.
        clear()
        putAll(list)
    }
}
