package unnamed

/**
 * The conversation list, which the filter sheet tells through the router of applied filters (its
 * badge count) or cleared ones.
 */
interface ConversationFilterListener : BaseListener {
    fun setBadgeCount(count: Int)
    fun clearFilters()
}
