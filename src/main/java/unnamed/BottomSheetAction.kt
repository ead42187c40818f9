package unnamed

/** The right action of a bottom sheet's header: shown with a label and an optional icon, hidden, or removed. */
sealed class BottomSheetAction {
    data class Visible(val label: String, val icon: Int? = null) : BottomSheetAction()

    object Hidden : BottomSheetAction()

    object Gone : BottomSheetAction()
}
