package unnamed

/**
 * The user chose to record a greeting in the voicemail drop creation funnel
 * (voicemail_drop_creation_funnel_recording_started).
 */
data class FunnelRecordingStartedEvent(
    val funnelId: String,
    val name: String,
    val isDefault: Boolean,
    val hasPrerecordedMessages: Boolean,
) : RecordTrackingEvent
