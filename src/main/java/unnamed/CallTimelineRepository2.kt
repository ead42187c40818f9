package unnamed

import com.garrotia.entity.call.CallTimelineEvent

/**
 * Loads the timeline events of one call, wrapped in Result2.
 */
interface CallTimelineRepository2 {
    suspend fun fetchTimelineEvents(callId: String): Result2<List<CallTimelineEvent>>
}
