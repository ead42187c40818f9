/*
 * Accumulates drag movement and reports it only after a touch slop is crossed, measuring along the
 * main axis when an orientation is given and by straight-line distance otherwise. onDrag keeps
 * adding to the stored offset and returns Offset.Unspecified until the slop is met; reset clears
 * that offset before a new gesture.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.h
import kotlin.math.abs
import kotlin.math.sign

/**
 * Tracks both the main axis and the cross axis values.
 * Every drag updates the offset; once the slop is met, the offset minus the slop is returned.
 */
private class DragDeltaTracker(
        private val orientation: Orientation? = null,
        var offset: Offset = Offset.Zero
) {
    fun onDrag(event: h, touchSlop: Float): Offset {
        val delta = event.h() - event.k()
        offset += delta
        val trackedOffset = orientation?.let { abs(mainAxisComponent(offset)) }
                ?: offset.getDistance()
        return if (trackedOffset >= touchSlop) {
            subtractSlop(touchSlop)
        } else Offset.Unspecified
    }

    fun subtractSlop(touchSlop: Float): Offset {
        return orientation?.let {
            // Example: horizontal, offset (10, 3), slop 8 gives a main axis of 10 - 1*8 = 2, so
            // the result is (2, 3).
            val delta = mainAxisComponent(offset) - sign(mainAxisComponent(offset)) * touchSlop
            val crossAxisComp = crossAxisComponent(offset)
            if (orientation == Orientation.Horizontal) {
                Offset(delta, crossAxisComp)
            } else {
                Offset(crossAxisComp, delta)
            }
        } ?: run {
            // Example: offset (6, 8) has length 10; with slop 5, the unit vector (0.6, 0.8) times
            // 5 is subtracted, giving (3, 4).
            val offsetSign = offset / offset.getDistance()
            offset - offsetSign * touchSlop
        }
    }

    fun crossAxisComponent(toCalculate: Offset): Float {
        return if (orientation == Orientation.Horizontal) toCalculate.y else toCalculate.x
    }

    fun mainAxisComponent(toCalculate: Offset): Float {
        return if (orientation == Orientation.Horizontal) toCalculate.x else toCalculate.y
    }

    fun reset() {
        offset = Offset.Zero
    }
}
