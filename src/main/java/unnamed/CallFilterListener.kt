package unnamed

/**
 * The call history, which the call filter screen tells through the router of applied filters (their
 * count) or cleared ones.
 */
interface CallFilterListener : BaseListener {
    fun applyFilters(count: Int)
    fun clearFilters()
}
