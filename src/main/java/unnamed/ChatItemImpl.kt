package unnamed

import java.util.Date

/**
 * A message of this device's own sends, as the message cache emits it: the message, the
 * conversation it belongs to and, for an update, the id of the pending message it replaces.
 */
class ChatItemImpl(
    val conversationId: String,
    sender: ContactData?,
    createdAt: Date,
    message: CacheItem,
    val relatedMessageId: String?,
) : ChatMessage(message.id, sender, createdAt, message, isHidden = false)
