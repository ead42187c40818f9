package unnamed

/** A conversation row's action: close the conversation (assignToMe: take it first, when asked). */
data class CloseConversationAction(
    val conversationId: String,
    val assignToMe: Boolean?,
) : ContextualAction.Payload
