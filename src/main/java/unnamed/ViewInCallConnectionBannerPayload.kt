package unnamed

/**
 * Carries the shared command context plus the gsmSetupAlready flag.
 */
data class ViewInCallConnectionBannerPayload(
    val common: CommandContext,
    val gsmSetupAlready: Boolean,
)
