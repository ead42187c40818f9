package unnamed

/**
 * Both dismissal paths stay enabled unless a caller opts out.
 */
data class ModalSheetProperties(
    /**
     * Whether the sheet can be dismissed by pressing the back button.
     */
    val dismissOnBackPress: Boolean = true,
    /**
     *  Whether the sheet can be dismissed by clicking outside its bounds.
     */
    val dismissOnClickOutside: Boolean = true
)
