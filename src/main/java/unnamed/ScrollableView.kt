package unnamed

/** A page or list that can be brought back to its first item, e.g. when its tab is selected again. */
interface ScrollableView {
    fun scrollToTop()
}
