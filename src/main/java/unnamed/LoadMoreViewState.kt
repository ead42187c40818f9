/*
 * Paging state for loading more items of one conversation.
 */
package unnamed

data class LoadMoreViewState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val nextToken: String? = null,
    val conversationId: ConversationId
)
