/*
 * Turns an AwConversationClosed event into a TrackingEvent named aw_conversation_closed, whose
 * property map holds the common device fields, the conversation identifiers and the close method.
 * accepts does the type check, and reduce casts without checking, so reduce should only receive
 * events that accepts has approved.
 */
package unnamed

/**
 * Maps AwConversationClosed to AW analytics event
 */
object ConversationClosedEventMapper : EventProcessor<AwConversationClosed> {
    override fun accepts(event: Any): Boolean {
        return event is AwConversationClosed
    }

    override fun reduce(event: Any): TrackingEvent {
        event as AwConversationClosed
        val properties = buildMap<String, Any> {
            // Common properties
            put("platform", event.common.platform)
            put("device", event.common.device)
            put("device_details", event.common.deviceDetails)
            put("release", event.common.release)
            // Optional fields are added only when non-null, so a missing value leaves its key
            // absent rather than mapped to null.
            event.common.userId?.let { put("user_id", it) }
            event.common.location?.let { put("location", it) }
            
            // Conversation properties
            event.conversation.conversationId?.let { put("conversation_id", it) }
            put("number_id", event.conversation.numberId)
            put("external_number", event.conversation.externalNumber)
            
            // Method property
            put("method", event.method)
        }

        return TrackingEvent(
            event = EVENT_NAME,
            properties = properties
        )
    }

    private const val EVENT_NAME = "aw_conversation_closed"
}
