package unnamed

import com.garrotia.entity.call.CallTimelineEvent

/**
 * Loads the timeline events of one call, wrapped in ApiResult.
 */
interface CallTimelineRepository2 {
    suspend fun fetchTimelineEvents(callId: String): ApiResult<List<CallTimelineEvent>>
}
