package unnamed

import kotlinx.coroutines.flow.SharedFlow

/** What a screen inside a bottom sheet drives of the sheet's header: its title, left icon and right action, and their clicks. */
interface BottomSheetNavigator {
    val leftClicks: SharedFlow<Unit>

    val rightClicks: SharedFlow<Unit>

    fun setRightAction(action: BottomSheetAction)

    fun setup(title: String, useCloseIcon: Boolean, isRightActionVisible: Boolean)
}
