/*
 * Serves user presence cache-first: a cache ApiError falls through to the remote source, and only
 * a successful remote result is saved before being returned. The cache lookup takes no userId, so
 * whatever presence is cached is returned for any user.
 */
package com.garrotia.repository

import com.garrotia.service.cache.availability.AvailabilityDataSource
import unnamed.ApiResult
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess
import unnamed.AvailabilityRepository3
import unnamed.PresenceUpdate
import unnamed.UserRepository3
import unnamed.getOrNull
import unnamed.onSuccess

class AvailabilityRepository(
    private val remoteAvailabilityDataSource: UserRepository3,
    private val cacheAvailabilityService: AvailabilityDataSource,
) : AvailabilityRepository3 {

    override suspend fun clearCache() {
        cacheAvailabilityService.clearAvailability()
    }

    override suspend fun getUserAvailability(userId: Int): ApiResult<PresenceUpdate> {
        return when (val cached = cacheAvailabilityService.getAvailability()) {
            is ApiSuccess -> cached
            is ApiError -> fetchFromNetworkAndSaveInCache(userId)
        }
    }

    override suspend fun refreshAvailability(userId: Int): ApiResult<Unit> {
        // Only calls exitWrapUpTime remotely; the cached presence is not updated here.
        return remoteAvailabilityDataSource.exitWrapUpTime(userId)
    }

    private suspend fun fetchFromNetworkAndSaveInCache(userId: Int): ApiResult<PresenceUpdate> {
        return remoteAvailabilityDataSource.getUserAvailability(userId)
            .onSuccess { saveAvailability(it) }
    }

    /**
     * May go to the network on a cache miss; an error counts as not in call.
     */
    override suspend fun isInCall(userId: Int) = getUserAvailability(userId).getOrNull()?.isInCall() == true

    override suspend fun saveAvailability(availability: PresenceUpdate) {
        return cacheAvailabilityService.saveAvailability(availability)
    }

    /**
     * Reads only the cache and never the network; a miss gives false.
     */
    override suspend fun fastIsInCall() = cacheAvailabilityService.getAvailability().getOrNull()?.isInCall() ?: false
}
