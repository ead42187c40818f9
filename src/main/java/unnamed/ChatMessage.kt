package unnamed

import java.util.Date

/**
 * Open members let subclasses override sender and message.
 */
open class ChatMessage(
  override val id: String,
  open val sender: ContactData?,
  override val createdAt: Date,
  open val message: CacheItem,
  val isHidden: Boolean,
) : ChatItem
