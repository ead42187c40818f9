package com.garrotia.service.cache.availability

import unnamed.ApiResult
import unnamed.AvailabilityItem

/**
 * The contract CacheAvailabilityService fulfils; its members are the ones the implementation overrides.
 */
interface AvailabilityDataSource {
    suspend fun clearAvailability()

    suspend fun getAvailability(): ApiResult<AvailabilityItem>

    suspend fun saveAvailability(availability: AvailabilityItem)
}
