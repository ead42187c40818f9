package unnamed

/**
 * What the home bottom bar shows: the inbox's unread count (null before the first count), whether
 * the messaging tab is there, and the tooltip over the bar (null: none).
 */
data class NavBarViewState(
    val inboxBadgeCount: Int? = null,
    val hasMessagingTab: Boolean = false,
    val toolTipViewState: ToolTipViewState? = null,
)
