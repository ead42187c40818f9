package unnamed

/**
 * Finds out whether the item at a given index is a sticky item, from the span that its
 * interval reports for it.
 */
internal class StickyItemPredicate(private val intervals: IntervalList<LazyLayoutItemProviderImpl>) {
    /**
     * Returns whether the item at the [itemIndex] is a sticky item. Returns false if [itemIndex]
     * is out of the [intervals] range or its interval has no span provider.
     */
    fun isStickyItem(itemIndex: Int): Boolean {
        return if (itemIndex >= 0 && itemIndex < intervals.size) {
            val group = intervals.get(itemIndex)
            // The span provider takes the index relative to the interval start. For example, item
            // 7 in an interval starting at 5 asks for 2.
            val spanOfItem = group.value.spanProvider?.invoke(itemIndex - group.startIndex)
            spanOfItem == IntConstant.zero
        } else {
            false
        }
    }
}
