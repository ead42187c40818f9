package unnamed

/** The inbox-viewed payload: the common payload alone. */
data class InboxViewed(
    val commonPayload: CommandContext,
)
