package unnamed

/**
 * Pairs the command context with the conversation a voice note is being recorded in.
 */
data class VoiceNoteRecordingStarted(
    val common: CommandContext,
    val conversation: AnalyticsConversation,
)
