package unnamed

import com.garrotia.entity.reference.LineId

/**
 * A message of a conversation was sent again.
 */
data class MessageResentEvent(
    val conversationId: ChatId,
    val phoneNumber: String,
    val lineId: LineId,
    val messageId: String,
) : AnalyticsEvent2
