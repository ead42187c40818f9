package unnamed

/**
 * Analytics of the voicemail-drop greeting funnel.
 */
interface VoicemailDropTracker {
    suspend fun trackRecordClicked(funnelId: String, name: String, useDefault: Boolean, enterName: Boolean)
}
