package unnamed

interface ConversationsView {
    /**
     * By default the list shows a loading state and applies no search term.
     */
    fun fetchConversations(showLoading: Boolean = true, searchTerm: String? = null)
    fun dismissItem(id: String)
    fun handleAction(id: String, action: String)
    /**
     * Starts a call on the given line using the external number and teammate.
     */
    fun startCallFromLine(conversationId: String, lineId: Int, externalNumber: String, teammateId: String)
    fun handleEvent(payload: ContactCardMenuEvent)
    fun selectItem(id: String)
    fun setItemSelected(id: String, isSelected: Boolean)
    fun handleCommand(payload: UiCommand)
    fun showCategory(category: InboxCategory)
    fun handlePayload(payload: InboxMenuItemPayload)
    fun performAction(id: String, action: String)
    fun refresh()
    fun onRetry()
    fun markAsRead(conversationId: String)
    var navigator: InboxNavigator
}
