package com.garrotia.service.cache.availability

import com.garrotia.service.result.ApiResult

/**
 * The contract CacheAvailabilityService fulfils; its members are the ones the implementation overrides.
 */
interface AvailabilityDataSource {
    suspend fun clearAvailability()

    suspend fun getAvailability(): ApiResult<AvailabilityItem>

    suspend fun saveAvailability(availability: AvailabilityItem)
}
