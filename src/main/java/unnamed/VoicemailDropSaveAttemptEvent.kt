package unnamed

/**
 * A try to save the recorded message in the voicemail drop creation funnel
 * (voicemail_drop_creation_funnel_recording_save_attempt); the duration is in whole seconds.
 */
data class VoicemailDropSaveAttemptEvent(
    val commonProperties: CommandContext,
    val funnelId: String,
    val voicemailName: String,
    val isDefaultMessage: Boolean,
    val voicemailDuration: Int,
)
