/*
 * Maps the recording-started payload of the creation funnel to its tracking event, with the common
 * device fields, optional user id and location, and the funnel's attributes.
 */
package unnamed

object VoicemailDropStartedMapper : EventProcessor<VoicemailDropCreationFunnelRecordingStarted> {

    override fun accepts(event: Any): Boolean = event is VoicemailDropCreationFunnelRecordingStarted

    override fun reduce(event: Any): TrackingEvent {
        // As a statement, the cast smart-casts event for the rest of the method and throws for any
        // other type.
        event as VoicemailDropCreationFunnelRecordingStarted
        return TrackingEvent(
            event = "voicemail_drop_creation_funnel_recording_started",
            properties = buildMap {
                put("platform", event.common.platform)
                put("device", event.common.device)
                put("device_details", event.common.deviceDetails)
                put("release", event.common.release)
                event.common.userId?.let { put("user_id", it) }
                event.common.location?.let { put("location", it) }
                put("funnel_id", event.funnelId)
                put("voicemail_name", event.name)
                put("is_default_message", event.isDefault)
                // Unlike the events of VoicemailDropFunnelStepMapper, this one carries
                // has_prerecorded_messages and no duration.
                put("has_prerecorded_messages", event.hasPrerecordedMessages)
            }
        )
    }
}
