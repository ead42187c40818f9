package unnamed

/**
 * Holds the total unread count plus the count for the conversation that triggered the update.
 */
data class UnreadCountUpdate(
	val totalUnreadConversationsCount: Int,
	val triggeredByConversationID: String,
	val triggeredByConversationUnreadEngagementsCount: Int
)
