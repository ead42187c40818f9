/*
 * Turns a conversation-marked-unread event into a tracking event named
 * aw_conversation_marked_unread, flattening the shared device and user properties and the
 * conversation details into one property map. Callers should check accepts before reduce, because
 * reduce casts its argument unchecked and throws on any other type.
 */
package unnamed

object AwConversationMarkedUnreadMapper : EventProcessor<ConversationMarkedUnreadEvent> {
    override fun accepts(event: Any): Boolean = event is ConversationMarkedUnreadEvent

    override fun reduce(event: Any): TrackingEvent {
        event as ConversationMarkedUnreadEvent

        val properties = MapFactory.build(MapFactory.createMapBuilder<String, Any?>().apply {
            put("platform", event.commonProperties.platform)
            put("device", event.commonProperties.device)
            put("device_details", event.commonProperties.deviceDetails)
            put("release", event.commonProperties.release)
            // Only user_id, location and conversation_id are left out when null; the other
            // properties are put even if their value is null.
            if (event.commonProperties.userId != null)
                put("user_id", event.commonProperties.userId)
            if (event.commonProperties.location != null)
                put("location", event.commonProperties.location)
            event.conversation.conversationId?.let { put("conversation_id", it) }
            put("number_id", event.conversation.numberId)
            put("external_number", event.conversation.externalNumber)
            put("method", event.method)
        })

        return TrackingEvent(
            event = "aw_conversation_marked_unread",
            properties = properties
        )
    }
}
