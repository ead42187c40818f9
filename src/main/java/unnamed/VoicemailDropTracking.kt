package unnamed

import com.garrotia.repository.AnalyticsMiscGateway

/**
 * The voicemail drop creation funnel's steps, sent through the analytics gateway.
 */
class VoicemailDropTracking(private val analytics: AnalyticsMiscGateway) : VoicemailDropTracker {

    override suspend fun trackRecordClicked(funnelId: String, name: String, useDefault: Boolean, enterName: Boolean) {
        analytics.trackCallEvent(FunnelRecordingStartedEvent(funnelId, name, useDefault, enterName))
    }
}
