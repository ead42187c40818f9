package unnamed

/** The name the conversation list gives the workspace conversations repository (ConversationRepositoryImpl). */
typealias ConversationsRepository = ConversationUpdatesApi
