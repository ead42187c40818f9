package unnamed

/** Payload of "voicemail_drop_message_deleted" (VoicemailDropDeletedEventMapper). */
data class VoicemailDropDeletedEvent(
    val deviceInfo: CommandContext,
    val voicemailId: String,
    val voicemailName: String,
    val isDefaultMessage: Boolean,
    val voicemailDuration: Int,
    val deletionStatus: String,
)
