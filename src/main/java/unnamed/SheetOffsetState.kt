/*
 * Tracks a sheet offset and four related measurements against a fixed container height, each held
 * in an object from dp and read through floatValue. The available range is container height minus
 * header height. reset places the offset so that maxOffset fits at the end of that range, and at 0
 * when it does not fit.
 */
package unnamed

internal class SheetOffsetState(val containerHeight: Float) {
  private val offset = dp(containerHeight)
  private val topOffset = dp(0f)
  private val bottomInset = dp(0f)
  private val maxOffset = dp(0f)
  private val headerHeight = dp(0f)

  fun moveTo(target: Float) = setOffset(target)

  fun reset() {
    val maxOffset = getMaxOffset()
    val availableRange = getAvailableRange()
    // Example: height 800 and header 100 give range 700; maxOffset 300 sets offset 400, while
    // maxOffset 900 sets 0.
    setOffset(if (maxOffset > availableRange) 0f else availableRange - maxOffset)
  }

  fun getTopOffset() = topOffset.floatValue

  fun getBottomInset() = bottomInset.floatValue

  fun getAvailableRange() = containerHeight - headerHeight.floatValue

  fun getOffset() = offset.floatValue

  fun getMaxOffset() = maxOffset.floatValue

  /**
   * Expandable while the offset is still below the range minus topOffset.
   */
  fun isExpandable(): Boolean = getOffset() < getAvailableRange() - getTopOffset()

  fun setBottomInset(value: Float) = bottomInset.applyFloatValue(value)

  fun setTopOffset(value: Float) = topOffset.applyFloatValue(value)

  fun setHeaderHeight(value: Float) = headerHeight.applyFloatValue(value)

  fun setOffset(value: Float) = offset.applyFloatValue(value)

  fun setMaxOffset(value: Float) = maxOffset.applyFloatValue(value)

  companion object {}
}
