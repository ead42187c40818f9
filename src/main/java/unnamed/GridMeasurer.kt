/*
 * Measures one grid line at a time. The span provider gives the line's first item index and its
 * spans, and each item is measured against a fixed size built from the slot positions and sizes it
 * covers. The measured items then go to the subclass's buildLine. The fixed size is a width when
 * isVertical and a height otherwise.
 */
package unnamed

/** Measures the items of a grid one line at a time. */
internal abstract class GridMeasurer(
    val isVertical: Boolean,
    private val slots: IntervalArrays,
    private val gridItemsCount: Int,
    private val spaceBetweenLines: Int,
    private val measuredItemProvider: MeasuredItemProvider,
    private val spanLayoutProvider: SpanLayoutProvider,
) {

    private fun measureLine(line: Int): GridLine {
        val spanLine = spanLayoutProvider.getLineConfiguration(line)
        val itemsInLine = spanLine.spans.size
        val totalIndex = spanLine.firstItemIndex + itemsInLine
        // Spacing is dropped for an empty line or for the line that ends the grid. Example: with
        // 10 items, a line starting at item 8 with 2 spans gives totalIndex 10, so the spacing is
        // 0.
        val mainAxisSpacing = if (itemsInLine == 0 || totalIndex == gridItemsCount) 0 else spaceBetweenLines
        var startSlot = 0
        val items = Array(itemsInLine) { index ->
            val span = spanLine.spans[index].lineSpan
            val mainAxisSize = getMainAxisOffset(startSlot = startSlot, span = span)
            val measuredItem =
                measuredItemProvider.measureItem(
                    index = spanLine.firstItemIndex + index,
                    mainAxisSize = mainAxisSize,
                    startSlot = startSlot,
                    span = span,
                    mainAxisSpacing = mainAxisSpacing,
                )
            // The Array initializer runs indices in order, so advancing startSlot here places the
            // next item right after this one's slots.
            startSlot += span
            measuredItem
        }
        return buildLine(line, items, spanLine.spans, mainAxisSpacing)
    }

    private fun getMainAxisOffset(startSlot: Int, span: Int): Constraints {
        val mainAxisSize: Int =
            when (span) {
                1 -> slots.sizes[startSlot]
                else -> {
                    val endSlot = startSlot + span - 1
                    // A multi-slot span runs from the start slot's position to the end of its last
                    // slot, gaps included. Example: positions [0,110,220] and sizes [100,100,100],
                    // span 2 from slot 1, give 220+100-110=210.
                    slots.positions[endSlot] + slots.sizes[endSlot] - slots.positions[startSlot]
                }
            }.coerceAtLeast(0)

        return if (isVertical) {
            Constraints.fixedWidth(mainAxisSize)
        } else {
            Constraints.fixedHeight(mainAxisSize)
        }
    }

    fun measure(lineIndex: Int): GridLine = measureLine(lineIndex)

    fun getLineSize(index: Int) = spanLayoutProvider.getLineSize(index, spanLayoutProvider.slotsPerLine)

    abstract fun buildLine(
        index: Int,
        items: Array<MeasuredGridItem>,
        spans: List<ItemSpan>,
        mainAxisSpacing: Int,
    ): GridLine
}
