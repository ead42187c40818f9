/*
 * Read-only view of a scrollable layout's geometry: orientation, reverse flag, visible items and
 * counts, start and end offsets, snap position, viewport size, first visible index and scroll
 * bounds.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.snapping.SnapPosition

interface ScrollLayoutInfo {
    val orientation: Orientation
    val visibleItems: List<VisibleItemInfo>
    val totalItemsCount: Int
    val visibleItemsCount: Int
    val startOffset: Int
    val endOffset: Int
    val snapPosition: SnapPosition
    val viewportSize: Long
    val firstVisibleIndex: Int
    val minScroll: Int
    val maxScroll: Int
    val isReverse: Boolean
}
