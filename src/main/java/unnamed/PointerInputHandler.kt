package unnamed

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.unit.IntSize

internal abstract class PointerInputHandler {

    /**
     * Called when a new [PointerEvent] arrived.
     *
     * @param pointerEvent The new [PointerEvent].
     * @param pass The pass which dispatched the event.
     * @param bounds The bounds of this filter.
     */
    abstract fun processPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: IntSize
    )

    abstract fun isActive(): Boolean

    abstract fun cancel()

    /**
     * Hover events are off unless a subclass overrides this.
     */
    open fun isHoverEnabled(): Boolean {
        return false
    }

    /**
     * Null by default. It is settable only from within this module.
     */
    internal var handler: PointerInputOwner? = null
}
