/*
 * Pairs the command context with the conversation whose voice note is played.
 */
package unnamed

data class VoiceNoteRecordingPlayback(
  val common: CommandContext,
  val conversation: AnalyticsConversation
)
