package unnamed

/**
 * What the home bottom bar shows: the inbox's unread count (null before the first count), whether
 * the messaging tab is there, the tooltip over the bar and the one over the messaging tab (null: none).
 */
data class NavBarViewState(
    val inboxBadgeCount: Int? = null,
    val hasMessagingTab: Boolean = false,
    val toolTipViewState: ToolTipViewState? = null,
    val messagingToolTip: ToolTipViewState? = null,
)
