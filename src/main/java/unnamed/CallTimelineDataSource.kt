package unnamed

import com.garrotia.entity.call.CallTimelineEvent

/**
 * Loads the timeline events of one call, wrapped in ApiResult.
 */
interface CallTimelineDataSource {
    suspend fun fetchTimelineEvents(callId: String): ApiResult<List<CallTimelineEvent>>
}
