package unnamed

/**
 * A step of a voicemail drop message (AnalyticsTracker's recordStart, recordResult, recordEnd), sent
 * through AnalyticsMiscGateway.trackContactEvent.
 */
interface VoicemailDropMessageEvent {
    val id: String
    val name: String
    val durationMs: Long
}

data class VoicemailDropMessageStartedEvent(
    override val id: String,
    override val name: String,
    override val durationMs: Long,
    val isDefault: Boolean,
) : VoicemailDropMessageEvent

data class VoicemailDropMessageEndedEvent(
    override val id: String,
    override val name: String,
    override val durationMs: Long,
) : VoicemailDropMessageEvent
