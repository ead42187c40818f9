/*
 * Turns a MarkAllConversationAsRead event into an all_conversations_marked_read TrackingEvent
 * whose properties copy the common fields and the unread count. accepts guards reduce, which casts
 * its argument and throws on any other type.
 */
package unnamed

object AllConversationsReadMapper : EventProcessor<MarkAllConversationAsRead> {
  override fun accepts(event: Any): Boolean {
    return event is MarkAllConversationAsRead
  }

  @Suppress("LongMethod")
  override fun reduce(event: Any): TrackingEvent {
    event as MarkAllConversationAsRead
    val attributes = buildMap<String, Any> {
      this["platform"] = event.common.platform
      this["device"] = event.common.device
      this["device_details"] = event.common.deviceDetails
      this["release"] = event.common.release
      // User id and location are added only when non-null, so those keys may be missing from the
      // map.
      event.common.userId?.let { this["user_id"] = it }
      event.common.location?.let { this["location"] = it }
      this["n_conversation_unread"] = event.unreadConversations
    }

    return TrackingEvent(
      event = "all_conversations_marked_read",
      properties = attributes,
    )
  }
}
