package unnamed

/**
 * Event holding a command context, a funnel id and an awareness-flow flag that defaults to false.
 */
data class VoicemailDropCreationFunnelStarted(
    val common: CommandContext,
    val funnelId: String,
    val fromAwarenessFlow: Boolean = false,
)
