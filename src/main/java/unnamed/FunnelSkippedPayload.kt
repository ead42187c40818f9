package unnamed

/**
 * A step of the voicemail drop creation funnel (EventMapper.recordEvent); the duration is in whole seconds.
 */
data class FunnelSkippedPayload(
    val common: CommandContext,
    val funnelId: String,
    val name: String,
    val isDefault: Boolean,
    val duration: Int,
)
