/*
 * An immutable snapshot of one pointer in an input event: identity, timing, positions, press and
 * hover state, pressure, scroll and history.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerType

data class PointerInputEventData(
    val id: PointerId,
    val uptime: Long,
    val positionOnScreen: Offset,
    val position: Offset,
    val down: Boolean,
    val pressure: Float,
    val type: PointerType,
    val activeHover: Boolean,
    val historical: List<HistoricalPointerSample>,
    val scrollDelta: Offset,
    val originalEventPosition: Offset,
)
