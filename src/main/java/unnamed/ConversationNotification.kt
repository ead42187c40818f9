/*
 * Immutable data for one conversation notification: who the other party is, which line it came in
 * on, when, and how many messages are unread. The last message, last draft and nextToken default
 * to null, so callers may leave them out.
 */
package unnamed

import com.garrotia.entity.reference.LineId
import java.util.Date

data class ConversationNotification(
    val id: ConversationId,
    val firstName: String?,
    val lastName: String?,
    val externalNumber: String,
    val interlocutorName: String?,
    val interlocutorCompany: String?,
    val lineId: LineId,
    val lineName: String?,
    val lineCountryCode: String?,
    val date: Date?,
    val unreadMessageCount: Int,
    val pictureUrl: String?,
    val lastMessage: ConversationMessage? = null,
    val lastDraft: ConversationMessage? = null,
    val nextToken: String? = null,
)
