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
) : ChatItem {
  /** The message itself (status, content, channel) under the name the inbox reads. */
  val content: CacheItem get() = message
}
