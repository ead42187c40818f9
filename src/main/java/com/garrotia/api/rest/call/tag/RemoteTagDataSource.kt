/*
 * Sends call-tag requests to a remote web service and turns each outcome into an ApiResult. A
 * successful HTTP response becomes Success(Unit), any other response becomes a response failure,
 * and an IOException thrown during the call becomes an I/O failure.
 */
package com.garrotia.api.rest.call.tag

import java.io.IOException

import unnamed.Tag
import unnamed.TagApiDataSource
import unnamed.CallTagSource
import unnamed.TagWebService
import unnamed.ExtendMandatoryTaggingDto
import unnamed.ApiResult.Success
import unnamed.toResponseFailure
import unnamed.toIoFailure

internal class RemoteTagDataSource(
    private val tagWebService: TagWebService,
    private val tagMapper: CallTagSource
) : TagApiDataSource {

    /**
     * Only IOException is caught here, so any other exception from the mapper or the service
     * reaches the caller.
     */
    override suspend fun saveTags(callId: String, tags: List<Tag>) = try {
        // tagMapper builds the request body from the tags and the call id before anything is sent.
        val call = tagMapper.fetchTags(tags, callId)
        val response = tagWebService.createCallTag(call)
        if (response.isSuccessful) {
            Success(Unit)
        } else {
            response.toResponseFailure()
        }
    } catch (exception: IOException) {
        exception.toIoFailure()
    }

    override suspend fun extendMandatoryTagging(callId: String) = try {
        val response = tagWebService.extendMandatoryTagging(ExtendMandatoryTaggingDto(callId))
        if (response.isSuccessful) {
            Success(Unit)
        } else {
            response.toResponseFailure()
        }
    } catch (exception: IOException) {
        exception.toIoFailure()
    }
}
