package unnamed

/** A conversation row's action: copy the conversation's id and show toastText. */
data class CopyConversationAction(
    val conversationId: String,
    val toastText: String,
) : ContextualAction.Payload
