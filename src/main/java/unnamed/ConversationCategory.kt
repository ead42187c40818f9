package unnamed

/** The category tab of a conversation list (open, unread, assigned to me...). */
typealias ConversationCategory = ConversationFilter2
