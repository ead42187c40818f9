/*
 * Calls onSizeChanged for each remeasured size that differs from the last size reported, keeping
 * that size in measuredSize. update swaps the callback and resets measuredSize, so the next
 * remeasure reports again even when the size has not changed.
 */
package unnamed

internal class OnSizeChangedNode(
  onSizeChanged: (PackedSize) -> Unit,
) : androidx.compose.ui.c.c_2(),
  RemeasureAwareNode {

  val measurable: Boolean = true
  override fun L2(): Boolean = measurable

  var onSizeChanged: (PackedSize) -> Unit = onSizeChanged

  // Both halves start at Int.MIN_VALUE so the first measured size is always reported.
  var measuredSize = PackedSize((Int.MIN_VALUE.toLong() and 0xffffffffL) or (Int.MIN_VALUE.toLong() shl 32))

  /**
   * measuredSize is stored after the callback runs, so a callback that throws leaves the old size
   * in place.
   */
  override fun onRemeasured(size: PackedSize) {
    if (measuredSize != size) {
      onSizeChanged.invoke(size)
      measuredSize = size
    }
  }

  fun update(onSizeChanged: (PackedSize) -> Unit) {
    this.onSizeChanged = onSizeChanged
    measuredSize = PackedSize((Int.MIN_VALUE.toLong() and 0xffffffffL) or (Int.MIN_VALUE.toLong() shl 32))
  }
}
