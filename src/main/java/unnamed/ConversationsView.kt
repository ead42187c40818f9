/*
 * Declares what a conversation list screen exposes: loading with an optional search term, per-item
 * actions and selection, category filters, refresh, marking conversations read, and saving its
 * scroll position.
 */
package unnamed

interface ConversationsView {
    /**
     * By default the loading indicator is shown and no search filter is applied.
     */
    fun fetchConversations(showLoading: Boolean = true, searchTerm: String? = null)
    fun handleAction(id: ConversationId, action: String)
    fun handleEvent(payload: ConversationIdClipboardPayload)
    fun setItemSelected(conversationId: ConversationId, isSelected: Boolean)
    fun handleCommand(payload: OpenContextAction)
    fun selectCategory(category: ConversationFilter2)
    fun onCategoryClicked()
    fun handlePayload(payload: CallPayload)
    fun performAction(id: String, action: String)
    fun onRefresh()
    fun markAsRead(conversationId: ConversationId)
    /** Where the list was scrolled to, so it comes back there. */
    val scrollPosition: ScrollPosition
    fun saveScrollPosition(position: ScrollPosition)
}
