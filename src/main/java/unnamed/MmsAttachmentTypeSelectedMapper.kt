/*
 * Converts an MmsCreationFunnelAttachmentTypeSelected event into a TrackingEvent named
 * mms_creation_funnel_attachment_type_selected, with a flat map of snake_case properties built
 * from the event's common, conversation and funnel fields. accepts is only a type check; reduce
 * casts without checking, so callers must call accepts first or reduce throws ClassCastException.
 */
package unnamed

object MmsAttachmentTypeSelectedMapper : EventProcessor<MmsCreationFunnelAttachmentTypeSelected> {
    override fun accepts(event: Any): Boolean {
        return event is MmsCreationFunnelAttachmentTypeSelected
    }

    override fun reduce(event: Any): TrackingEvent {
        val casted = event as MmsCreationFunnelAttachmentTypeSelected

        val eventName = "mms_creation_funnel_attachment_type_selected"
        // buildMap keeps insertion order, so the keys come out in the order they are put here.
        val properties = buildMap {
            put("platform", casted.common.platform)
            put("device", casted.common.device)
            put("device_details", casted.common.deviceDetails)
            put("release", casted.common.release)
            // user_id, location and conversation_id are added only when non-null, so a missing key
            // means the value was null; every other key is always present.
            if (casted.common.userId != null) {
                put("user_id", casted.common.userId)
            }
            if (casted.common.location != null) {
                put("location", casted.common.location)
            }
            if (casted.conversation.conversationId != null) {
                put("conversation_id", casted.conversation.conversationId)
            }
            put("number_id", casted.conversation.numberId)
            put("external_number", casted.conversation.externalNumber)
            put("funnel_id", casted.funnelId)
            put("selected_type", casted.selectedType)
        }

        return TrackingEvent(eventName, properties)
    }
}
