package unnamed

import com.composables.core.SheetDetent

/**
 * State of the design system's modal bottom sheet: the detent it shows or is moving to.
 */
interface ModalBottomSheetState {
    val currentDetent: SheetDetent
    var targetDetent: SheetDetent
}

/**
 * The state handed out by rememberModalBottomSheetState, over the unstyled sheet's [state].
 */
class ModalBottomSheetStateImpl(val state: com.composables.core.ModalBottomSheetState) : ModalBottomSheetState {
    override val currentDetent: SheetDetent
        get() = state.currentDetent

    override var targetDetent: SheetDetent
        get() = state.targetDetent
        set(value) {
            state.currentDetent = value
        }
}
