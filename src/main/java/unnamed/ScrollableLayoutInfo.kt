package unnamed

import androidx.compose.foundation.gestures.Orientation

/**
 * Exposes a scrollable layout's span count, orientation and visible items.
 */
interface ScrollableLayoutInfo {
    val spanCount: Int
    val orientation: Orientation
    val visibleItemCount: Int
    val visibleItems: List<ItemInfo>
}
