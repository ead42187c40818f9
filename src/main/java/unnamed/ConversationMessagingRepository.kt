package unnamed

/**
 * The name the conversation interactors give [ConversationMessagingGateway], which
 * com.garrotia.repository.workspace.ConversationMessagingRepository implements.
 */
typealias ConversationMessagingRepository = ConversationMessagingGateway
