package unnamed

import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.Status

/**
 * status defaults to the wrapped message's status unless it is passed explicitly.
 */
data class FinalMessage(
    override val conversationId: ConversationId,
    override val lineId: LineId,
    override val externalNumber: String,
    val message: CacheItem,
    val previousId: String,
    val status: Status = message.status,
) : ConversationMessage
