/*
 * Maps a VoicemailDropRecordingEnded event to a voicemail-drop funnel TrackingEvent, merging
 * shared device info with the recording's details into one property map.
 */
package unnamed

internal object VoicemailDropFunnelEventMapper : EventProcessor<VoicemailDropRecordingEnded> {
    override fun accepts(event: Any): Boolean = event is VoicemailDropRecordingEnded

    override fun reduce(event: Any): TrackingEvent {
        // This cast throws for any other type, so callers must check accepts first.
        event as VoicemailDropRecordingEnded
        return TrackingEvent(
            event = "voicemail_drop_creation_funnel_recording_ended",
            properties =
            buildMap {
                put("platform", event.info.platform)
                put("device", event.info.device)
                put("device_details", event.info.deviceDetails)
                put("release", event.info.release)
                // user_id and location are added only when non-null, so those keys are absent
                // rather than null.
                event.info.userId?.let { put("user_id", it) }
                event.info.location?.let { put("location", it) }
                put("funnel_id", event.funnelId)
                put("voicemail_name", event.voicemailName)
                put("is_default_message", event.isDefaultMessage)
                put("voicemail_duration", event.voicemailDuration)
                put("is_limit_reached", event.isLimitReached)
            }
        )
    }
}
