/*
 * Each call converts one MotionSnapshot into a map of PointerInputChange values keyed by pointer
 * id. Calls must come in event order, because each call reads and then updates the stored entry
 * for every pointer it contains. clear drops all stored history, so the next event treats every
 * pointer as new.
 */
package unnamed

import androidx.collection.LongSparseArray
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Turns pointer input events into pointer input changes, remembering the last
 * down state of each pointer to fill in the previous values.
 */
internal class PointerInputProcessor {
    /**
     * Holds the last pressed state per pointer id; a missing id means the pointer is up or has not
     * been seen.
     */
    private val pointers = LongSparseArray<PointerEntry>()

    fun clear() = pointers.clear()

    fun process(
        pointerInputEvent: MotionSnapshot,
        positionCalculator: ScrollPositionMapper
    ): PointerInputResult {
        // Sized to the event's pointer count, since each pointer adds exactly one change.
        val changes = LongSparseArray<PointerInputChange>(pointerInputEvent.pointers.size)
        for (pointer in pointerInputEvent.pointers) {
            val previousUptime: Long
            val previousPosition: Offset
            val previousPressed: Boolean
            val previousPointerEntry = pointers[pointer.id]

            // A new pointer reports its current uptime and position as the previous ones, with
            // previousPressed false. For example, a first press at t=10 yields previous uptime 10,
            // zero movement and a change from up to down.
            if (previousPointerEntry == null) {
                previousUptime = pointer.uptime
                previousPosition = pointer.position
                previousPressed = false
            } else {
                previousUptime = previousPointerEntry.uptime
                previousPressed = previousPointerEntry.down
                // we need to calculate previous position in our local scroll, could be
                // different from the one we used in the previous event
                previousPosition = positionCalculator.screenToLocal(previousPointerEntry.positionOnScreen)
            }

            // Changes start unconsumed, so downstream handlers see every one of them.
            changes.put(
                pointer.id,
                PointerInputChange(
                    id = PointerId(pointer.id),
                    uptimeMillis = pointer.uptime,
                    position = pointer.position,
                    pressed = pointer.isDown,
                    pressure = pointer.pressure,
                    previousUptimeMillis = previousUptime,
                    previousPosition = previousPosition,
                    previousPressed = previousPressed,
                    isInitiallyConsumed = false,
                    type = pointer.type,
                    historical = pointer.historical,
                    scrollDelta = pointer.scrollDelta,
                    originalEventPosition = pointer.originalEventPosition
                )
            )

            // The screen position is stored rather than the local one, so the next event can map
            // it into whatever scroll offset applies then.
            if (pointer.isDown) {
                pointers.put(
                    pointer.id,
                    PointerEntry(
                        uptime = pointer.uptime,
                        positionOnScreen = pointer.positionOnScreen,
                        down = pointer.isDown
                    )
                )
            } else {
                // A release still takes its previous values from the stored entry before removal.
                // For example, down at t=10 and then up at t=20 gives previous uptime 10 and
                // previousPressed true, and a later event with the same id starts fresh.
                pointers.remove(pointer.id)
            }
        }
        return PointerInputResult(
            changes = changes,
            pointerInputEvent = pointerInputEvent
        )
    }

    /**
     * Only pressed pointers are stored, so down is always true in stored entries, and
     * positionOnScreen is in screen coordinates.
     */
    class PointerEntry(
        val uptime: Long,
        val positionOnScreen: Offset,
        val down: Boolean
    )
}
