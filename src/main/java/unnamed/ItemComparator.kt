package unnamed

/**
 * The interface comparator to comparing 2 [BaseItem]s
 */
internal interface ItemComparator {
    /**
     * Check if two items are the same
     */
    fun areItemsTheSame(item1: BaseItem, item2: BaseItem): Boolean
}
