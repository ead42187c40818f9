package unnamed

import com.garrotia.entity.reference.LineId

/** A conversation marked as unread, with where and how it was done. */
data class ConversationUnreadEvent(
    val conversationId: ConversationId?,
    val externalNumber: String,
    val lineId: LineId,
    val method: String?,
    val fromScreen: String,
) : Event
