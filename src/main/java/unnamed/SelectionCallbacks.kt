package unnamed

/** Selection of the whole conversation list from the multi-selection top bar. */
interface SelectionCallbacks {
    fun selectAll()
    fun clearSelection()
}
