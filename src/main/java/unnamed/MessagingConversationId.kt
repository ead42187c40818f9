package unnamed

/** The id of a messaging conversation, built from its external number, line and company. */
typealias MessagingConversationId = ConversationId
