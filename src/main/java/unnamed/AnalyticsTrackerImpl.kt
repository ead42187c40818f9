/*
 * Turns voicemail-drop message lifecycle calls into analytics events and passes each one to the
 * gateway's trackContactEvent. The class keeps no state of its own, so its three methods can be
 * called in any order and any number of times.
 */
package unnamed

import com.garrotia.repository.AnalyticsMiscGateway

class AnalyticsTrackerImpl(
    private val analyticsGateway: AnalyticsMiscGateway,
) : AnalyticsTracker {
    /**
     * Builds a started event that carries all four arguments.
     */
    override fun recordStart(
        id: String,
        name: String,
        isDefault: Boolean,
        durationMs: Long,
    ) {
        analyticsGateway.trackContactEvent(
            VoicemailDropMessageStartedEvent(
                id = id,
                name = name,
                durationMs = durationMs,
                isDefault = isDefault,
            ),
        )
    }

    /**
     * Sends a VoicemailDropMessageDeletedEvent that carries the same four values plus the success
     * flag.
     */
    override fun recordResult(
        id: String,
        name: String,
        isDefault: Boolean,
        durationMs: Long,
        isSuccessful: Boolean,
    ) {
        analyticsGateway.trackContactEvent(
            VoicemailDropMessageDeletedEvent(
                id = id,
                name = name,
                durationMs = durationMs,
                isDefault = isDefault,
                isSuccessful = isSuccessful,
            ),
        )
    }

    /**
     * The ended event carries only id, name and duration.
     */
    override fun recordEnd(
        id: String,
        name: String,
        isDefault: Boolean,
        durationMs: Long,
    ) {
        analyticsGateway.trackContactEvent(
            VoicemailDropMessageEndedEvent(
                id = id,
                name = name,
                durationMs = durationMs,
            ),
        )
    }
}
