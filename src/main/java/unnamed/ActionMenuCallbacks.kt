package unnamed

/** Bulk actions of the multi-selection menu, applied to the selected conversations. */
interface ActionMenuCallbacks {
    fun onCloseConversations()
    fun onReopenConversations()
    fun onMarkAsReadConversations()
    fun onMarkAsUnreadConversations()
}
