/*
 * Implements the call repository over a remote service. Each method calls the service inside a
 * try, turns an IOException into an I/O failure result, and otherwise maps the response into
 * either ApiSuccess or a response failure. Ratings, bad-rating reasons and search filters go
 * through their own mappers before the request is sent. Returned call records go through the
 * listing mapper afterwards. The class keeps no state beyond its injected collaborators, so its
 * methods can be called in any order.
 */
package com.garrotia.api.rest.call.listing

import unnamed.ApiResult
import unnamed.ApiResult.ApiSuccess
import unnamed.Call3 as Call
import unnamed.CallFilter
import unnamed.CallFilterParamsMapper
import unnamed.CallListingMapper
import unnamed.CallRepository
import unnamed.Logger
import unnamed.RatingMapper
import unnamed.UserStore
import unnamed.toResponseFailure
import unnamed.toIoFailure
import java.io.IOException

class RemoteCallListingDataSource(
    private val callListingService: UserStore,
    private val mapper: CallListingMapper,
    private val ratingMapper: RatingMapper,
    private val callFilterMapper: CallFilterParamsMapper,
    private val logger: Logger,
) : CallRepository {
    override suspend fun rateCall(callId: String, grade: Int): ApiResult<Unit> {
        val response = try {
            // The numeric grade is converted by the rating mapper before sending; only the success
            // status is checked afterwards, and any body is ignored.
            callListingService.setCallGrade(callId, ratingMapper.toRemoteRating(grade))
        } catch (e: IOException) {
            return e.toIoFailure()
        }
        return if (response.isSuccessful) ApiSuccess(Unit) else response.toResponseFailure()
    }

    override suspend fun getCall(id: Long): ApiResult<Call> {
        val response = try {
            callListingService.getCall(id)
        } catch (e: IOException) {
            return e.toIoFailure()
        }

        // A missing body gives a response failure whatever the status, and the mapper runs only on
        // a non-null body.
        val call = response.body()?.let { mapper.map(it) } ?: return response.toResponseFailure()

        return ApiSuccess(call)
    }

    override suspend fun fetchCallHistory(
        perPage: Int,
        callStartId: Long?
    ): ApiResult<Pair<List<Call>, Int>> {
        val response = try {
            callListingService.getCallHistoryPage(perPage, callStartId)
        } catch (e: IOException) {
            return e.toIoFailure()
        }

        val callList = response.body() ?: return response.toResponseFailure()
        val calls = callList.calls.map { mapper.map(it) }
        // The second value is the total call count from the server metadata, not the size of this
        // page.
        return ApiSuccess(calls to callList.remoteMetadata.totalCall)
    }

    override suspend fun getRecordUrl(securedUrl: String): ApiResult<String> {
        val response = try {
            callListingService.resolveSecuredUrl(securedUrl)
        } catch (e: IOException) {
            return e.toIoFailure()
        }

        // A body that carries a URL returns here, so the lines below see only a missing body or a
        // null URL.
        response.body()?.url?.let { return ApiSuccess(it) }

        // Only a body that arrived without a URL is logged
        if (response.body() != null && response.body()?.url == null)
            logger.error("Url for recording $securedUrl was null")

        return response.toResponseFailure()
    }

    override suspend fun getCallRecordingProxyUrl(callId: Long): ApiResult<String> {
        val response = try {
            callListingService.getRecordingUrl(callId)
        } catch (e: IOException) {
            return e.toIoFailure()
        }

        val recording = response.body() ?: return response.toResponseFailure()
        // Unlike getRecordUrl, a body without a URL here still succeeds, with an empty string as
        // the result.
        return ApiSuccess(recording.url ?: "")
    }

    override suspend fun sendBadRatingReason(
        callId: String,
        value: String
    ): ApiResult<Unit> {
        val response = try {
            callListingService.sendBadRatingReason(
                callId = callId,
                badRatingReason = ratingMapper.toBadRatingReason(value)
            )
        } catch (e: IOException) {
            return e.toIoFailure()
        }
        return if (response.isSuccessful) ApiSuccess(Unit) else response.toResponseFailure()
    }

    override suspend fun searchCallHistory(
        perPage: Int,
        query: String?,
        callFilter: CallFilter?,
        conferenceTagId: String?,
        voicemailDropTagId: String?
    ): ApiResult<List<Call>> {
        // The filter and tag ids are mapped before the request, and the nullable filter and tag
        // ids are passed to the mapper unchanged.
        val parameters = callFilterMapper.map(callFilter, conferenceTagId, voicemailDropTagId)
        val response = try {
            // Results are always requested in ascending order, and no start id is sent, so the
            // result is one page of at most perPage calls.
            callListingService.searchCallHistory(
                per_page = perPage,
                order_asc = true,
                term = query,
                types = parameters.callTypes,
                tag_ids = parameters.tagIds,
                contact_ids = parameters.contactIds,
                user_ids = parameters.userIds,
                from_date = parameters.fromDate,
                to_date = parameters.toDate,
                line_ids = parameters.lines
            )
        } catch (e: IOException) {
            return e.toIoFailure()
        }

        val callList = response.body() ?: return response.toResponseFailure()
        // Only the mapped calls are returned; unlike fetchCallHistory, any total count in the
        // metadata is dropped.
        return ApiSuccess(callList.calls.map { mapper.map(it) })
    }
}
