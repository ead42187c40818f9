package unnamed

/** The call buttons under the controls: whether pick-up shows and whether hang-up is enabled. */
data class CallActionsViewState(
    val isPickUpVisible: Boolean,
    val isHangUpEnabled: Boolean,
)
