package unnamed

/** The name the conversation list gives the conversation actions (close, reopen, read, bulk). */
typealias ConversationActionRepository = ConversationApi
