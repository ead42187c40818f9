package unnamed

/** The name the conversation list gives the store of the inbox filters. */
typealias ConversationFilterRepository = ConversationFilterRepository2
