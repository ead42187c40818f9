package unnamed

/**
 * A screen holding a list that can be brought back to its first item (the people lists, when their
 * tab is selected again).
 */
interface ScrollableList : BaseListener {
    fun scrollListToTop()
}
