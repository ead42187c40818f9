/*
 * Copies the wrapped event's x and y coordinates into a Compose Offset.
 */
package unnamed

import androidx.compose.ui.geometry.Offset

fun DragEventWrapper.positionInRoot(): Offset {
    val point = event
    return Offset(point.x, point.y)
}
