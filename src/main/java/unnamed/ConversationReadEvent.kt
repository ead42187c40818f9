package unnamed

/** The analytics event of a conversation marked as read. */
typealias ConversationReadEvent = ConversationMarkAsReadEvent
