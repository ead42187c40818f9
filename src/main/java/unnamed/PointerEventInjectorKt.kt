package unnamed

import android.view.InputDevice
import android.view.MotionEvent
import androidx.compose.ui.input.pointer.PointerEvent

/**
 * Passes an empty cancel [MotionEvent] created at [nowMillis] to [block] and recycles it afterwards.
 */
internal inline fun dispatchTapEvent(nowMillis: Long, crossinline block: (MotionEvent) -> Unit) {
    // Down time and event time are both nowMillis, at (0, 0), with no meta state.
    MotionEvent.obtain(
        nowMillis,
        nowMillis,
        MotionEvent.ACTION_CANCEL,
        0f,
        0f,
        0
    ).apply {
        source = InputDevice.SOURCE_UNKNOWN
    }.also {
        // The event is recycled right after block returns, so block must not keep it.
        block(it)
    }.recycle()
}

/**
 * Generates a cancel [MotionEvent] from a [PointerEvent] and passes it to [block]. [offset] the difference between
 * the coordinates in the [PointerEvent] and the coordinates relative to the container to which the event dispatcher
 * is applied.
 */
internal inline fun PointerEvent.cancelPointerEvent(offset: Offset, crossinline block: (MotionEvent) -> Unit) {
    dispatchPointerEvent(offset, block, cancel = true)
}

/**
 * Generates a [MotionEvent] from a [PointerEvent] and passes it to [block]. [offset] the difference between
 * the coordinates in the [PointerEvent] and the coordinates relative to the container to which the event dispatcher
 * is applied.
 */
internal inline fun PointerEvent.sendPointerEvent(offset: Offset, crossinline block: (MotionEvent) -> Unit) {
    dispatchPointerEvent(offset, block, cancel = false)
}

/**
 * Generates a [MotionEvent] from a [PointerEvent] and passes it to [block]. [offset] the difference between
 * the coordinates in the [PointerEvent] and the coordinates relative to the container to which the event dispatcher
 * is applied., dispatch a cancel event if [cancel] is set to true.
 */
internal inline fun PointerEvent.dispatchPointerEvent(
    offset: Offset,
    crossinline block: (MotionEvent) -> Unit,
    cancel: Boolean
) {
    val motionEvent = requireNotNull(
        motionEvent,
        { "The PointerEvent receiver cannot have a null MotionEvent." }
    )
    // The PointerEvent's own MotionEvent is changed in place, so the action and location are put
    // back after block.
    val prev = motionEvent.action
    if (cancel) {
        motionEvent.action = MotionEvent.ACTION_CANCEL
    }
    // Moves into container coordinates. With offset (10, 20), a touch at (50, 60) reaches block as
    // (40, 40).
    motionEvent.offsetLocation(-offset.x, -offset.y)
    block(motionEvent)
    motionEvent.offsetLocation(offset.x, offset.y)
    motionEvent.action = prev
}
