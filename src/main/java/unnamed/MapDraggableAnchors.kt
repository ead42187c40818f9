/*
 * Implements draggable anchors over an anchor map. It answers two lookups: an anchor's position,
 * and the anchor nearest to a drag position, either in any direction or only on one side. Equality
 * and hashing depend only on the wrapped map.
 */
package unnamed

import com.composables.core.androidx.compose.foundation.gestures.maxValueOrNaN
import com.composables.core.androidx.compose.foundation.gestures.minValueOrNaN
import kotlin.math.abs

class MapDraggableAnchors<T>(val anchors: AnchorMap<T>) : DraggableAnchors<T> {
    override fun positionOf(value: T): Float = anchors.positionOrDefault(value, Float.NaN)

    /**
     * Ties go to the anchor visited later, because the comparison is <=. An empty map gives null.
     */
    override fun closestAnchor(position: Float): T? {
        var minAnchor: T? = null
        var minDistance = Float.POSITIVE_INFINITY
        anchors.forEach { anchor, anchorPosition ->
            val distance = abs(position - anchorPosition)
            if (distance <= minDistance) {
                minDistance = distance
                minAnchor = anchor
            }
        }
        return minAnchor
    }

    /**
     * Example: position 50, anchors at 0 and 100, searching upwards. The anchor at 0 has delta -50
     * and is ignored; the anchor at 100 has delta 50, so 100 is returned. If every anchor lies on
     * the other side, all distances are infinite and the last anchor visited still wins, rather
     * than null.
     */
    override fun closestAnchor(position: Float, searchUpwards: Boolean): T? {
        var minAnchor: T? = null
        var minDistance = Float.POSITIVE_INFINITY
        anchors.forEach { anchor, anchorPosition ->
            val delta = if (searchUpwards) anchorPosition - position else position - anchorPosition
            // Anchors on the other side of the position are ignored
            val distance = if (delta < 0f) Float.POSITIVE_INFINITY else delta
            if (distance <= minDistance) {
                minDistance = distance
                minAnchor = anchor
            }
        }
        return minAnchor
    }

    override fun hasAnchorFor(value: T): Boolean = anchors.containsKey(value)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapDraggableAnchors<*>) return false
        return anchors == other.anchors
    }

    override val minPosition: Float get() = anchors.minValueOrNaN()
    override val maxPosition: Float get() = anchors.maxValueOrNaN()
    override fun hashCode(): Int {
        return anchors.hashCode() * 31
    }

    override fun toString(): String = "MapDraggableAnchors($anchors)"

}
