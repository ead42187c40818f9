/*
 * Pairs a command context with an analytics conversation record.
 */
package unnamed

data class VoiceNoteRecordingReplayToggle(
        val common: CommandContext,
        val conversation: AnalyticsConversation
)
