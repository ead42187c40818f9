/*
 * Reads and writes a user's wrap-up time through two remote services and returns the domain
 * WrapUpTime in an ApiResult. Reads use WrapUpTimeService and writes use UserWebService. Both
 * methods follow the same steps: an IOException becomes an I/O failure, a present body is mapped
 * to the domain as success, and a response without a body becomes a response failure.
 */
package com.garrotia.api.rest.user.wrapuptime

import java.io.IOException
import unnamed.ApiResult
import unnamed.UserWebService
import unnamed.WrapUpTime
import unnamed.WrapUpTimeMapper
import unnamed.WrapUpTimeRepository
import unnamed.WrapUpTimeService
import unnamed.toResponseFailure
import unnamed.toIoFailure
import unnamed.success

class WrapUpTimeDataSource(
    private val userAuthWebService: UserWebService,
    private val wrapUpTimeService: WrapUpTimeService,
    private val wrapUpTimeMapper: WrapUpTimeMapper,
) : WrapUpTimeRepository {

    override suspend fun getWrapUpTime(userId: Int): ApiResult<WrapUpTime> {
        val response = try {
            wrapUpTimeService.getWrapUpTime(userId)
        } catch (e: IOException) {
            return e.toIoFailure()
        }

        val body = response.body()
        return if (body != null) {
            success(wrapUpTimeMapper.toDomain(body))
        } else {
            response.toResponseFailure()
        }
    }

    override suspend fun setWrapUpTime(userId: Int, wrapUpTime: WrapUpTime): ApiResult<WrapUpTime> {
        val response = try {
            // Conversion to the remote model is inside the try, so only an IOException from it or
            // from the call is caught; other exceptions propagate.
            val remoteWrapUpTime = wrapUpTimeMapper.toRemote(wrapUpTime)
            userAuthWebService.updateWrapUpTime(userId, remoteWrapUpTime)
        } catch (e: IOException) {
            return e.toIoFailure()
        }

        val body = response.body()
        return if (body != null) {
            // The returned value comes from the server's response body, not from the wrapUpTime
            // that was passed in.
            success(wrapUpTimeMapper.toDomain(body))
        } else {
            response.toResponseFailure()
        }
    }
}
