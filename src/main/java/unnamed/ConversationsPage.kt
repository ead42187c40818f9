package unnamed

/** One page of workspace conversations, under the name the conversation list gives it. */
typealias ConversationsPage = ConversationPage
