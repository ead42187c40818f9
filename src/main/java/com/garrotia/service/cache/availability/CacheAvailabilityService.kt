/*
 * Keeps at most one AvailabilityItem in a suspendable map under a single fixed key. Saving
 * overwrites that item, reading wraps it in an ApiResult, and clearing empties the map.
 */
package com.garrotia.service.cache.availability

import com.garrotia.entity.FailureReason
import unnamed.ApiResult
import unnamed.AvailabilityItem
import unnamed.SuspendableMap
import java.util.NoSuchElementException

internal class CacheAvailabilityService(
    private val availabilityCache: SuspendableMap<String, AvailabilityItem>,
) : AvailabilityDataSource {

    override suspend fun clearAvailability() {
        availabilityCache.clear()
    }

    override suspend fun getAvailability(): ApiResult<AvailabilityItem> {
        // If the key is absent, the method returns a CACHE failure result and never reaches the
        // non-null assertion on get.
        return if (availabilityCache.containsKey(key = GARROTIA_AVAILABILITY)) {
            ApiResult.success(
                availabilityCache.get(GARROTIA_AVAILABILITY)!!,
            )
        } else {
            ApiResult.failure(
                NoSuchElementException(),
                "No availability in cache",
                FailureReason.CACHE,
            )
        }
    }

    override suspend fun saveAvailability(availability: AvailabilityItem) {
        // Each save replaces the previous item, because the key never changes.
        availabilityCache.put(GARROTIA_AVAILABILITY, availability)
    }

    companion object {
        private const val GARROTIA_AVAILABILITY = "garrotia_availability"
    }
}
