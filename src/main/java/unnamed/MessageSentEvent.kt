package unnamed

import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.Attachment

/**
 * A message was sent in a conversation: its attachments, whether they hold pictures or other files,
 * and whether it has text.
 */
data class MessageSentEvent(
    val conversationId: ChatId,
    val phoneNumber: String,
    val lineId: LineId,
    val attachments: List<Attachment>,
    val hasAttachment: Boolean,
    val hasFileAttachment: Boolean,
    val hasContent: Boolean,
    val messageId: String,
) : AnalyticsEvent2
