package unnamed

/** A conversation row's action: close the conversation and mark its engagements read (assignToMe: take it first, when asked). */
data class CloseAndReadAction(
    val conversationId: String,
    val assignToMe: Boolean?,
) : ContextualAction.Payload
