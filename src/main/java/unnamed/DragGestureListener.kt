/*
 * Receives press points, release, drag start point, per-move drag deltas, drag end and
 * cancellation.
 */
package unnamed

import androidx.compose.ui.geometry.Offset

interface DragGestureListener {
    fun onPress(point: Offset)

    fun onRelease()

    fun onDragStart(startPoint: Offset)

    fun onDrag(delta: Offset)

    fun onDragEnd()

    fun onCancel()

}
