/*
 * Sends a user's timezone change to the remote user web service and reports the outcome as an
 * ApiResult: an IOException becomes an I/O failure, a response with a body becomes success, and
 * one without a body becomes a response failure.
 */
package com.garrotia.api.rest.user.timezone

import java.io.IOException
import unnamed.ApiResult
import unnamed.TimezoneMapper
import unnamed.TimezoneRepository
import unnamed.UserWebService
import unnamed.toResponseFailure
import unnamed.toIoFailure
import unnamed.success

class RemoteTimezoneDataSource(
    private val userWebService: UserWebService,
    private val mapper: TimezoneMapper,
) : TimezoneRepository {
    override suspend fun updateTimeZone(userId: Int, timezoneId: String): ApiResult<Unit> {
        val response = try {
            // Mapping runs inside the try, so an IOException from it is reported the same way as
            // one from the network call.
            val remoteTimezoneUpdate = mapper.toRemoteUpdate(timezoneId)
            userWebService.updateUserTimezone(userId, remoteTimezoneUpdate)
        } catch (e: IOException) {
            return e.toIoFailure()
        }

        val body = response.body()
        return if (body != null) {
            success(Unit)
        } else {
            response.toResponseFailure()
        }
    }
}
