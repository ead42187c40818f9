package unnamed

/** Payload of "voicemail_drop_message_set_as_default" (VoicemailDropMessageAnalyticsMapper). */
data class VoicemailDropMessageSetAsDefault(
    val common: CommandContext,
    val voicemailId: String,
    val voicemailName: String,
    val voicemailDuration: Int,
)
