/*
 * Maps an MMS creation failure event to the analytics event
 * "mms_creation_funnel_attachment_addition_failed". The event's properties carry identity, number,
 * funnel and attachment details. Callers are expected to check accepts before calling reduce.
 */
package unnamed

object MmsFailureEventMapper : EventProcessor<MmsCreationFailureEvent> {
    override fun accepts(event: Any): Boolean = event is MmsCreationFailureEvent

    override fun reduce(event: Any): AnalyticsEvent {
        // The cast throws ClassCastException if reduce gets an event that accepts would reject.
        event as MmsCreationFailureEvent
        return AnalyticsEvent(
            event = "mms_creation_funnel_attachment_addition_failed",
            properties = buildMap {
                // Identity
                put("platform", event.userIdentity.platform)
                // These identity fields are always put, even when their values are null.
                put("device", event.userIdentity.device)
                put("device_details", event.userIdentity.deviceDetails)
                put("release", event.userIdentity.release)

                // A null user id or location leaves its key out of the map, instead of storing
                // null.
                event.userIdentity.userId?.let { put("user_id", it) }
                event.userIdentity.location?.let { put("location", it) }

                // Number
                event.number.conversationId?.let { put("conversation_id", it) }
                // The number id and external number are always put. Only the conversation id is
                // optional.
                put("number_id", event.number.numberId)
                put("external_number", event.number.externalNumber)

                // FunnelId
                put("funnel_id", event.funnelId)
                // The failure reason and the attachment details below are always put as they are.
                put("failure_reason", event.failureReason)
                put("has_caption", event.hasCaption)
                put("has_attachment", event.hasAttachment)
                put("n_file_attached", event.nFileAttached)
                put("n_photo_attached", event.nPhotoAttached)
                put("attachment_format", event.attachmentFormat)
                put("total_attachment_size", event.totalAttachmentSize)
            }
        )
    }
}
