/*
 * Event data for a recording started in a voicemail drop creation funnel.
 */
package unnamed

data class VoicemailDropCreationFunnelRecordingStarted(
  val common: CommandContext,
  val funnelId: String,
  val name: String,
  val isDefault: Boolean,
  val hasPrerecordedMessages: Boolean,
)
