/*
 * Send result with conversation, line, recipient and new message; status defaults to that
 * message's status.
 */
package unnamed

import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.Status

data class FinalMessage(
    val conversationId: String,
    val lineId: LineId,
    val recipientNumber: String,
    val newMessage: CacheItem,
    val previousMessageId: String,
    val status: Status = newMessage.status,
) : SendMessageResult
