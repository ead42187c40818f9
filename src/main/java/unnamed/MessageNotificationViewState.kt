/*
 * Immutable data for one message notification: ids tying it to a conversation and message, the
 * interlocutor's display fields, the line, the channel and whether replying is allowed.
 */
package unnamed

import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.MessagingChannel

data class MessageNotificationViewState(
    val notificationId: Int,
    val conversationId: String,
    val messageId: String,
    val interlocutorName: String,
    val text: String,
    val initials: String,
    val pictureUrl: String?,
    val externalNumber: String,
    val lineId: LineId,
    val date: Long,
    val channel: MessagingChannel,
    val isReplyAllowed: Boolean,
)
