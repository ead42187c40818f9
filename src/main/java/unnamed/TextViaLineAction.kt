package unnamed

/** A conversation row's action: write to the row's number from another line (assignToMe: take it first, when asked). */
data class TextViaLineAction(
    val conversationId: String,
    val assignToMe: Boolean?,
) : ContextualAction.Payload
