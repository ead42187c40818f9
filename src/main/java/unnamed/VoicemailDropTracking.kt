/*
 * Implements three tracker interfaces by turning each callback into one funnel event and passing
 * it to AnalyticsMiscGateway.trackCallEvent. Nothing is kept between calls, so the events of one
 * creation are linked only by the funnel id the caller passes each time. Durations arrive in
 * milliseconds and are cut to whole seconds before sending.
 */
package unnamed

import com.garrotia.repository.AnalyticsMiscGateway

/**
 * The voicemail drop creation funnel's steps, sent through the analytics gateway.
 */
class VoicemailDropTracking(private val analytics: AnalyticsMiscGateway) : VoicemailDropTracker, FunnelTrackingUseCase, RecordingTracking {

    /** Only the funnel id goes into the started event; the greeting has no name or length yet. */
    override suspend fun track(funnelId: String) {
        analytics.trackCallEvent(FunnelStartedEvent(funnelId, name = "", isDefault = false, duration = 0))
    }

    override suspend fun trackRecordClicked(funnelId: String, name: String, useDefault: Boolean, enterName: Boolean) {
        analytics.trackCallEvent(FunnelRecordingStartedEvent(funnelId, name, useDefault, enterName))
    }
    /** The recording step's events carry the duration in whole seconds. */
    override suspend fun trackRecordingFinished(id: String, name: String, isDefault: Boolean, duration: Long, isLimitReached: Boolean) {
        // Integer division truncates: a 59,999 ms recording is reported as 59, and one under a
        // second as 0.
        analytics.trackCallEvent(VoicemailDropCreationFunnelRecordingEndedEvent(id, name, isDefault, (duration / 1000).toInt(), isLimitReached))
    }

    override suspend fun trackRedo(id: String, name: String, isDefault: Boolean, duration: Long) {
        analytics.trackCallEvent(FunnelResumedEvent(id, name, isDefault, (duration / 1000).toInt()))
    }

    override suspend fun trackDiscard(id: String, name: String, isDefault: Boolean, duration: Long) {
        analytics.trackCallEvent(FunnelAbandonedEvent(id, name, isDefault, (duration / 1000).toInt()))
    }

    override suspend fun trackSaveStarted(info: RecordingInfo) {
        // The save events take their fields from RecordingInfo, whose defaultFilter fills the
        // event's isDefault and funnelName its name.
        analytics.trackCallEvent(FunnelStepCompletedEvent(info.funnelId, info.funnelName, info.defaultFilter, (info.duration / 1000).toInt()))
    }

    override suspend fun trackSaveFailed(info: RecordingInfo) {
        analytics.trackCallEvent(FunnelFailedEvent(info.funnelId, info.funnelName, info.defaultFilter, (info.duration / 1000).toInt()))
    }

    override suspend fun trackSaveSucceeded(info: RecordingInfo) {
        analytics.trackCallEvent(FunnelSkippedEvent(info.funnelId, info.funnelName, info.defaultFilter, (info.duration / 1000).toInt()))
    }
}
