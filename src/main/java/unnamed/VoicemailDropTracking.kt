package unnamed

import com.garrotia.repository.AnalyticsMiscGateway

/**
 * The voicemail drop creation funnel's steps, sent through the analytics gateway.
 */
class VoicemailDropTracking(private val analytics: AnalyticsMiscGateway) : VoicemailDropTracker, FunnelTrackingUseCase {

    /** Only the funnel id goes into the started event; the greeting has no name or length yet. */
    override suspend fun track(funnelId: String) {
        analytics.trackCallEvent(FunnelStartedEvent(funnelId, name = "", isDefault = false, duration = 0))
    }

    override suspend fun trackRecordClicked(funnelId: String, name: String, useDefault: Boolean, enterName: Boolean) {
        analytics.trackCallEvent(FunnelRecordingStartedEvent(funnelId, name, useDefault, enterName))
    }
}
