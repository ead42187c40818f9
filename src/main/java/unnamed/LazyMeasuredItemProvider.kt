/*
 * Measures lazy-list items by index. getAndMeasure reads the item's key and content type from the
 * scope, measures its placeables through the item provider, and hands all of it to the subclass's
 * createItem to build the MeasuredItem. measureItem ignores lane and span and takes the same path.
 * prefetchItem only forwards the index to the item provider.
 */
package unnamed

import androidx.compose.ui.layout.Placeable

internal abstract class LazyMeasuredItemProvider(
  constraints: Constraints,
  isVertical: Boolean,
  private val scope: LazyItemScope,
  internal val itemProvider: LazyItemProvider,
) : MeasuredItemProvider<MeasuredItem>() {
  val measureScope: ItemMeasureScope
    get() = scope.measureScope

  val placeableScope: ItemPlaceableScope
    get() = scope.placeableScope

  /**
   * Vertical lists keep the parent's maxWidth and leave height unbounded at Int.MAX_VALUE, and
   * horizontal lists do the reverse, so each item can take any size along the scroll axis.
   */
  val childConstraints =
    ConstraintsFactory.create(
      maxWidth = if (isVertical) constraints.maxWidth else Int.MAX_VALUE,
      maxHeight = if (isVertical) Int.MAX_VALUE else constraints.maxHeight,
    )

  /** Composes an item with the passed [index]. */
  override fun measureItem(index: Int, lane: Int, span: Int, constraints: Constraints): MeasuredItem =
      getAndMeasure(index, constraints)

  /** Composes an item with the passed [index]. */
  fun getAndMeasure(index: Int, childConstraints: Constraints = this.childConstraints): MeasuredItem {
    val key = scope.getKey(index)
    val contentType = scope.getContentType(index)
    val placeables = measurePlaceables(itemProvider, index, childConstraints)
    return createItem(
      index,
      key,
      contentType,
      placeables,
      childConstraints,
    )
  }

  abstract fun createItem(
    index: Int,
    key: Any,
    contentType: Any?,
    placeables: List<Placeable>,
    childConstraints: Constraints,
  ): MeasuredItem

  fun prefetchItem(index: Int) {
    itemProvider.prefetch(index)
  }
}
