/*
 * Describes the layout state of a scrollable list. Implementers must supply the item count,
 * viewport size, scroll offset and visible items. Orientation defaults to vertical, padding,
 * spacing and prefetch count default to zero, and frameTime defaults to Size2.unspecified's packed
 * value.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation

interface ScrollableLayoutInfo2 {

  val frameTime: Long
    get() = Size2.unspecified.packedValue

  val orientation: Orientation
    get() = Orientation.Vertical

  val itemCount: Int

  val viewportSize: Int

  val scrollOffset: Int

  val contentPadding: Int
    get() = 0

  val spacing: Int
    get() = 0

  val prefetchCount: Int
    get() = 0

  val visibleItems: List<LayoutItemInfo>
}
