/*
 * Implements UserRepository3 over the UserAvailabilityApi service and turns each HTTP call into an
 * ApiResult. In both methods, an IOException thrown by the call becomes an IO failure, a missing
 * response body becomes a response failure, and anything else is a success.
 */
package com.garrotia.api.rest.availability

import com.garrotia.entity.FailureReason
import unnamed.AvailabilityItem
import unnamed.AvailabilityMapper3
import unnamed.ApiResult
import unnamed.UserAvailabilityApi
import unnamed.UserRepository3
import unnamed.toResponseFailure
import unnamed.toIoFailure

import java.io.IOException
import java.util.NoSuchElementException

internal class RemoteAvailabilityDataSource(
    private val mapper: AvailabilityMapper3,
    private val service: UserAvailabilityApi
) : UserRepository3 {
    override suspend fun getUserAvailability(userId: Int): ApiResult<AvailabilityItem> {
        val response = try {
            service.getAvailabilities(userId)
        } catch (e: IOException) {
            return e.toIoFailure()
        }
        val data = response.body() ?: return response.toResponseFailure()
        // The response can list several users. Only the entry whose id equals userId is mapped,
        // and if none matches the result is a network failure.
        val item = data.users
            .firstOrNull { it.id == userId }
            ?: return ApiResult.Failure(
                NoSuchElementException(),
                "Availability for current user not found",
                FailureReason.NETWORK,
            )
        return ApiResult.Success(mapper.toAvailability(item))
    }

    override suspend fun exitWrapUpTime(userId: Int): ApiResult<Unit> {
        val response = try {
            service.getWrapUpTime(userId)
        } catch (e: IOException) {
            return e.toIoFailure()
        }
        // Only whether a body is present matters here; its contents are ignored.
        return if (response.body() != null) ApiResult.Success(Unit) else response.toResponseFailure()
    }
}
