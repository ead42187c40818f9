package unnamed

/**
 * A step of the voicemail drop creation funnel was shown (EventMapper.recordEvent); the duration is in
 * whole seconds.
 */
data class FunnelStepViewedPayload(
    val common: CommandContext,
    val duration: Int,
    val name: String,
    val isDefault: Boolean,
    val funnelId: String,
)
