package unnamed

import kotlin.math.max

/**
 * A line of items in a grid, e.g. a row when [isVertical] is `true`.
 */
class GridLine(
    /**
     * The index of the line in the grid.
     */
    val index: Int,
    /**
     * The items on the [GridLine].
     */
    val items: Array<GridItem>,
    /**
     * Start positions of the slots on the [GridLine], indexed by slot.
     */
    private val slots: IntervalArrays,
    /**
     * The span of each item, i.e. how many slots of the [GridLine] it takes.
     */
    private val spans: List<GridSpan>,
    /**
     * `true` if this is a line in a vertical grid.
     */
    private val isVertical: Boolean,
    /**
     * Spacing added to the main axis size of the [GridLine].
     */
    private val mainAxisSpacing: Int,
) {
    /**
     * Main axis size of the [GridLine] excluding spacing: the largest item size, at least 0.
     */
    val maxMainAxisSize: Int = items.fold(0) { size, item -> max(size, item.mainAxisSize) }

    /**
     * Main axis size of the [GridLine] including spacing.
     */
    val mainAxisSizeWithSpacing = max(maxMainAxisSize + mainAxisSpacing, 0)

    /**
     * A line with no items has maxMainAxisSize 0.
     */
    fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    /**
     * Position items in the grid according to the positions decided in the [slots].
     */
    fun placeItems(
        offset: Int,
        layoutWidth: Int,
        layoutHeight: Int
    ): Array<GridItem> {
        // slotIndex moves on by each item's span. For example, spans 1, 2, 1 put the items at
        // slots 0, 1 and 3.
        var slotIndex = 0
        for ((index, item) in items.withIndex()) {
            val span = spans[index].lineSpan
            // Each item is placed at the start position of its first slot.
            val position = slots.positions[slotIndex]
            // In a vertical grid the line index is passed first and the slot index second; a
            // horizontal grid swaps them.
            item.position(
                offset,
                position,
                layoutWidth,
                layoutHeight,
                if (isVertical) this.index else slotIndex,
                if (isVertical) slotIndex else this.index
            )
            slotIndex += span
        }
        return items
    }
}
