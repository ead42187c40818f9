package com.garrotia.repository

import unnamed.ApiResult
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess
import unnamed.AvailabilityRepository3
import unnamed.CacheAvailabilityService
import unnamed.PresenceUpdate
import unnamed.UserRepository3
import unnamed.getOrNull
import unnamed.onSuccess

class AvailabilityRepository(
    private val remoteAvailabilityDataSource: UserRepository3,
    private val cacheAvailabilityService: CacheAvailabilityService,
) : AvailabilityRepository3 {

    override suspend fun clearCache() {
        cacheAvailabilityService.clear()
    }

    override suspend fun getUserAvailability(userId: Int): ApiResult<PresenceUpdate> {
        // Any cached success is returned without a network call; any cache error falls back to
        // fetching and caching.
        return when (val cached = cacheAvailabilityService.getCachedAvailability()) {
            is ApiSuccess -> cached
            is ApiError -> fetchFromNetworkAndSaveInCache(userId)
        }
    }

    override suspend fun refreshAvailability(userId: Int): ApiResult<Unit> {
        return remoteAvailabilityDataSource.refreshUser(userId)
    }

    /**
     * Only successful fetches reach the cache; errors are returned without being stored.
     */
    private suspend fun fetchFromNetworkAndSaveInCache(userId: Int): ApiResult<PresenceUpdate> {
        return remoteAvailabilityDataSource.fetchUser(userId)
            .onSuccess { saveAvailability(it) }
    }

    /**
     * May hit the network; an error or a null isInCall counts as not in call.
     */
    override suspend fun isInCall(userId: Int) = getUserAvailability(userId).getOrNull()?.isInCall == true

    override suspend fun saveAvailability(availability: PresenceUpdate) {
        return cacheAvailabilityService.save(availability)
    }

    /**
     * Reads the cache only, so a cache miss gives false without a network call.
     */
    override suspend fun fastIsInCall() = cacheAvailabilityService.getCachedAvailability().getOrNull()?.isInCall ?: false
}
