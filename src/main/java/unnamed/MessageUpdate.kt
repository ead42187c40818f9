package unnamed

import com.garrotia.entity.reference.LineId

/**
 * The pending message of a send, emitted before any network call.
 */
data class MessageUpdate(
    val conversationId: String,
    val lineId: LineId,
    val recipientNumber: String,
    val tempMessage: CacheItem,
) : SendMessageResult
