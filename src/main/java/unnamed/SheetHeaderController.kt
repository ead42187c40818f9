package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * What a screen drives of the header of the simple sheet it is shown in ([SwitchItem], the sheet's
 * state): the title, whether the close button shows, and the primary action, whose clicks come out
 * of [primaryActionClicks] once a button is set.
 */
class SheetHeaderController(private val state: SwitchItem) {

    // One slot that keeps the newest click, so the header's click handler never suspends.
    private val clicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val primaryActionClicks: SharedFlow<Unit> = clicks

    fun setHeader(title: String, showCloseButton: Boolean) {
        state.setTitleText(title)
        state.setEnabled(showCloseButton)
    }

    fun setPrimaryAction(action: BottomSheetPrimaryAction) {
        when (action) {
            is BottomSheetPrimaryAction.Loading -> state.setLoading(true)
            is BottomSheetPrimaryAction.Button -> {
                state.setLoading(false)
                state.setSubtitle(action.text)
                state.setVisible(action.isEnabled)
                state.setLoadingState { clicks.tryEmit(Unit) }
            }
        }
    }
}
