/*
 * Turns a MarkConversationReadEvent into a TrackingEvent named aw_conversation_marked_read. It
 * copies device metadata, conversation identifiers and the read method into a property map.
 * Callers check accepts before reduce, because reduce casts without checking and throws
 * ClassCastException for any other event.
 */
package unnamed

object MarkConversationReadEventMapper : EventProcessor<MarkConversationReadEvent> {
    override fun accepts(event: Any): Boolean {
        return event is MarkConversationReadEvent
    }

    override fun reduce(event: Any): TrackingEvent {
        val markConversationReadEvent: MarkConversationReadEvent = event as MarkConversationReadEvent
        val properties: MutableMap<String, Any?> = MapFactory.createMapBuilder()
        properties["platform"] = markConversationReadEvent.metaData.platform
        properties["device"] = markConversationReadEvent.metaData.device
        properties["device_details"] = markConversationReadEvent.metaData.deviceDetails
        properties["release"] = markConversationReadEvent.metaData.release

        // userId, location and conversationId get a key only when they are non-null, so a missing
        // value leaves the key out.
        markConversationReadEvent.metaData.userId?.let { userId ->
            properties["user_id"] = userId
        }

        markConversationReadEvent.metaData.location?.let { location ->
            properties["location"] = location
        }

        markConversationReadEvent.conversationMetadata.conversationId?.let { conversationId ->
            properties["conversation_id"] = conversationId
        }

        // These keys, like the device fields above, are set whatever their value.
        properties["number_id"] = markConversationReadEvent.conversationMetadata.numberId
        properties["external_number"] = markConversationReadEvent.conversationMetadata.externalNumber
        properties["method"] = markConversationReadEvent.method

        val finalProperties = MapFactory.build(properties)

        val trackingEvent: TrackingEvent =
                TrackingEvent("aw_conversation_marked_read", finalProperties)
        return trackingEvent
    }
}
