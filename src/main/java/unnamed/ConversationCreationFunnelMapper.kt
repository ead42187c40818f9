/*
 * Turns a ConversationCreationFunnelCompleted event into a TrackingEvent named
 * conversation_creation_funnel_completed, built from a flat map of its common, conversation and
 * funnel fields.
 */
package unnamed

object ConversationCreationFunnelMapper : EventProcessor<ConversationCreationFunnelCompleted> {

    override fun accepts(event: Any): Boolean = event is ConversationCreationFunnelCompleted

    /**
     * reduce casts without checking, so callers must call accepts first; any other event type
     * throws ClassCastException.
     */
    override fun reduce(event: Any): TrackingEvent {
        val funnel = event as ConversationCreationFunnelCompleted
        val payload = MapFactory.createMap<String, Any?>()
        payload["platform"] = funnel.common.platform
        payload["device"] = funnel.common.device
        payload["device_details"] = funnel.common.deviceDetails
        payload["release"] = funnel.common.release
        // Only user_id, location and conversation_id are left out when null; every other key is
        // always written.
        if (funnel.common.userId != null) {
            payload["user_id"] = funnel.common.userId
        }
        if (funnel.common.location != null) {
            payload["location"] = funnel.common.location
        }
        if (funnel.conversation.conversationId != null) {
            payload["conversation_id"] = funnel.conversation.conversationId
        }
        payload["number_id"] = funnel.conversation.numberId
        payload["external_number"] = funnel.conversation.externalNumber
        payload["funnel_id"] = funnel.funnelId
        payload["dialer_used"] = funnel.dialerUsed
        payload["initiated_from"] = funnel.initiatedFrom
        payload["is_new_conversation"] = funnel.isNewConversation
        return TrackingEvent("conversation_creation_funnel_completed", MapFactory.toImmutableMap(payload))
    }
}
