/*
 * Command data carrying its shared context and the count of unread conversations.
 */
package unnamed

data class MarkAllConversationAsRead(
    val common: CommandContext,
    val unreadConversations: Int,
)
