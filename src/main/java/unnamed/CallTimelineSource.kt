package unnamed

import com.garrotia.entity.call.CallTimelineEvent

interface CallTimelineSource {
    /**
     * Gives one CallTimelineEvent for the call id, wrapped in Result2.
     */
    suspend fun fetchCallTimeline(callId: String): Result2<CallTimelineEvent>
}
