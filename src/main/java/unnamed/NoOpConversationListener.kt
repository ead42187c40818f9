/*
 * Implements ConversationsView with every callback empty, so all calls are accepted and ignored.
 */
package unnamed

class NoOpConversationListener : ConversationsView {
  /**
   * The list state starts from ConversationsListState.initial(). Being a var, it is the only
   * member that keeps anything a caller sets.
   */
  override var state: ConversationsListState = ConversationsListState.initial()

  /**
   * Both the loading flag and the search term are ignored, and nothing is fetched.
   */
  override fun fetchConversations(
    showLoading: Boolean,
    searchTerm: String?,
  ) {
  }

  override fun showCategory(category: ConversationFilter2) {
  }

  override fun refresh() {
  }

  override fun selectItem(id: String) {
  }

  override fun dismissItem(id: String) {
  }

  override fun setItemSelected(
    id: String,
    isSelected: Boolean,
  ) {
  }

  override fun handleAction(
    id: String,
    action: String,
  ) {
  }

  override fun startCallFromLine(
    conversationId: String,
    lineId: Int,
    externalNumber: String,
    teammateId: String?,
  ) {
  }
  override fun handleCommand(payload: OpenContextAction) {
  }

  override fun handleEvent(payload: ConversationIdClipboardPayload) {
  }

  override fun markAsRead(conversationId: String) {
  }

  override fun handlePayload(payload: CallPayload) {
  }

  override fun onRetry() {
  }
  override fun performAction(
    id: String,
    action: String,
  ) {
  }
}
