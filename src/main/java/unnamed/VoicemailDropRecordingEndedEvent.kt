/*
 * Voicemail drop funnel event with the shared funnel fields plus a flag saying whether the limit
 * was reached.
 */
package unnamed

data class VoicemailDropCreationFunnelRecordingEndedEvent(
    override val funnelId: String,
    override val name: String,
    override val isDefault: Boolean,
    override val duration: Int,
    val isLimitReached: Boolean,
) : VoicemailDropCreationFunnelEvent
