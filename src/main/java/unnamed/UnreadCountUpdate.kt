package unnamed

/**
 * Holds the total unread count plus the count for the conversation that triggered the update.
 * The workspace subscription gives only the total; it stamps the user it was opened for instead.
 */
data class UnreadCountUpdate(
	val totalUnreadConversationsCount: Int,
	val triggeredByConversationID: String? = null,
	val triggeredByConversationUnreadEngagementsCount: Int? = null,
	val userId: String? = null
)
