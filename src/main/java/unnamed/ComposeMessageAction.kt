package unnamed

import com.garrotia.entity.Line

/** A conversation row's action: write to the row's number from the row's line. */
data class ComposeMessageAction(
    val toNumber: String,
    val fromNumber: Line,
    val conversationId: String,
    val contactId: String?,
) : ContextualAction.Payload
