/*
 * Holds a command context together with an analytics conversation.
 */
package unnamed

data class VoiceNoteRecordingDeleted(
  val common: CommandContext,
  val conversation: AnalyticsConversation
)
