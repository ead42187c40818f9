/*
 * Converts MmsCreationFunnelStarted events into a TrackingEvent named mms_creation_funnel_started,
 * copying common, conversation and attachment fields into a map under snake_case keys. Callers
 * must check accepts before calling reduce, because reduce casts its argument with as and throws
 * ClassCastException for any other type.
 */
package unnamed

object MmsCreationFunnelMapper : EventProcessor<MmsCreationFunnelStarted> {

    override fun accepts(event: Any): Boolean {
        return event is MmsCreationFunnelStarted
    }

    override fun reduce(event: Any): TrackingEvent {
        val funnelEvent = event as MmsCreationFunnelStarted
        val properties = buildMap<String, Any?> {
            put("platform", funnelEvent.common.platform)
            put("device", funnelEvent.common.device)
            put("device_details", funnelEvent.common.deviceDetails)
            put("release", funnelEvent.common.release)
            // user_id, location and conversation_id are left out when null; every other key is put
            // unconditionally.
            if (funnelEvent.common.userId != null) {
                put("user_id", funnelEvent.common.userId)
            }
            if (funnelEvent.common.location != null) {
                put("location", funnelEvent.common.location)
            }
            if (funnelEvent.conversation.conversationId != null) {
                put("conversation_id", funnelEvent.conversation.conversationId)
            }
            put("number_id", funnelEvent.conversation.numberId)
            put("external_number", funnelEvent.conversation.externalNumber)
            put("funnel_id", funnelEvent.funnelId)
            put("has_caption", funnelEvent.hasCaption)
            put("has_attachment", funnelEvent.hasAttachment)
            put("n_file_attached", funnelEvent.numberOfFilesAttached)
            put("n_photo_attached", funnelEvent.numberOfPhotosAttached)
            put("attachment_format", funnelEvent.attachmentsFormat)
            put("total_attachment_size", funnelEvent.totalAttachmentSize)
        }

        return TrackingEvent(
            event = "mms_creation_funnel_started",
            properties = properties
        )
    }
}
