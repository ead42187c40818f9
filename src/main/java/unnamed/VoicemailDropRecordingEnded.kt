package unnamed

/**
 * The recording step of the voicemail drop creation funnel ended
 * (voicemail_drop_creation_funnel_recording_ended); the duration is in whole seconds.
 */
data class VoicemailDropRecordingEnded(
    val info: CommandContext,
    val funnelId: String,
    val voicemailName: String,
    val isDefaultMessage: Boolean,
    val voicemailDuration: Int,
    val isLimitReached: Boolean,
)
