package unnamed

/**
 * Maps ConversationReopened to its AW analytics event, with the same keys as the closed event.
 */
object ConversationReopenedMapper : EventProcessor<ConversationReopened> {
    override fun accepts(event: Any): Boolean {
        return event is ConversationReopened
    }

    /**
     * The cast throws for any other type, so call this only after accepts returns true.
     */
    override fun reduce(event: Any): TrackingEvent {
        event as ConversationReopened
        val properties = buildMap<String, Any> {
            put("platform", event.commonPayload.platform)
            put("device", event.commonPayload.device)
            put("device_details", event.commonPayload.deviceDetails)
            put("release", event.commonPayload.release)
            event.commonPayload.userId?.let { put("user_id", it) }
            event.commonPayload.location?.let { put("location", it) }
            event.conversationSummary.conversationId?.let { put("conversation_id", it) }
            put("number_id", event.conversationSummary.numberId)
            put("external_number", event.conversationSummary.externalNumber)
            put("method", event.method)
        }

        return TrackingEvent(
            event = EVENT_NAME,
            properties = properties
        )
    }

    private const val EVENT_NAME = "aw_conversation_reopened"
}
