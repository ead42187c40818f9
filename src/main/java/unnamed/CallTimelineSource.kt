package unnamed

import com.garrotia.entity.call.CallTimelineEvent

interface CallTimelineSource {
    /**
     * Gives one CallTimelineEvent for the call id, wrapped in ApiResult.
     */
    suspend fun fetchCallTimeline(callId: String): ApiResult<CallTimelineEvent>
}
