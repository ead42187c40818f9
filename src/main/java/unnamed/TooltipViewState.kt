package unnamed

/** The tooltip text shown over a call control. */
data class TooltipViewState(val text: String)
