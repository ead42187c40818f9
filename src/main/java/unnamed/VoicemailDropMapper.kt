/*
 * Turns voicemail drop save attempts into a tracking event with a fixed name and a flat property
 * map. accepts checks the type; reduce casts without checking, so it must only get events that
 * accepts approved.
 */
package unnamed

object VoicemailDropMapper : EventProcessor<VoicemailDropSaveAttemptEvent> {

    override fun accepts(event: Any): Boolean =
            event is VoicemailDropSaveAttemptEvent

    override fun reduce(event: Any): TrackingEvent {
        event as VoicemailDropSaveAttemptEvent

        val properties = buildMap<String, Any?> {
            put("platform", event.commonProperties.platform)
            put("device", event.commonProperties.device)
            put("device_details", event.commonProperties.deviceDetails)
            put("release", event.commonProperties.release)
            // user_id and location are left out when null; every other key is always present, even
            // if its value is null.
            if (event.commonProperties.userId != null) put("user_id", event.commonProperties.userId)
            if (event.commonProperties.location != null) put("location", event.commonProperties.location)
            put("funnel_id", event.funnelId)
            put("voicemail_name", event.voicemailName)
            put("is_default_message", event.isDefaultMessage)
            put("voicemail_duration", event.voicemailDuration)
        }

        return TrackingEvent(
            event = "voicemail_drop_creation_funnel_recording_save_attempt",
            properties = properties
        )
    }
}
