package unnamed

/**
 * A tooltip anchored to a home tab: its title, message and the label of its action button.
 */
data class ToolTipViewState(
    val title: String,
    val message: String,
    val actionLabel: String,
)
