package unnamed

/** A conversation row's action: open the conversation's details (assignedTo: the teammate it is assigned to, when known). */
data class ConversationDetailsAction(
    val conversationId: String,
    val assignedTo: String?,
) : ContextualAction.Payload
