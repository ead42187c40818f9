/*
 * Finds the most recent IVR branch-selection event in a call's timeline. It keeps only events of
 * that kind and wraps the one with the largest occurredAt as success.
 */
package com.garrotia.repository.call

import com.garrotia.entity.call.CallTimelineEvent
import unnamed.ApiResult
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess
import unnamed.CallTimelineDataSource
import unnamed.CallTimelineSource
import unnamed.failure
import unnamed.success

class CallTimelineRepository(
    private val callTimelineDataSource: CallTimelineDataSource
): CallTimelineSource {
    override suspend fun fetchCallTimeline(callId: String): ApiResult<CallTimelineEvent> {
        return when(val apiList = callTimelineDataSource.fetchTimelineEvents(callId)) {
            is ApiSuccess -> {
                apiList.value
                    .filter { it.kind == "incoming-call-ivr-branch-selected" }
                    .maxByOrNull { it.occurredAt }?.let {
                    success(it)
                } ?: failure(NoSuchElementException(), "Impossible to find IVR event")
            }
            is ApiError -> apiList
        }
    }
}
