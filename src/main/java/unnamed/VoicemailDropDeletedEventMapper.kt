/*
 * Turns a voicemail drop deletion event into a tracking event named
 * voicemail_drop_message_deleted, whose properties combine device info with voicemail details.
 */
package unnamed

object VoicemailDropDeletedEventMapper : EventProcessor<VoicemailDropDeletedEvent> {
    override fun accepts(event: Any): Boolean = event is VoicemailDropDeletedEvent

    /**
     * The cast is unchecked, so callers must check accepts first; any other type throws
     * ClassCastException.
     */
    override fun reduce(event: Any) = (event as VoicemailDropDeletedEvent).run {
        TrackingEvent(
        event = "voicemail_drop_message_deleted",
        properties = buildMap {
            put("platform", event.deviceInfo.platform)
            put("device", event.deviceInfo.device)
            put("device_details", event.deviceInfo.deviceDetails)
            put("release", event.deviceInfo.release)
            // user_id and location are added only when non-null, so for null values those keys are
            // left out rather than set to null.
            if (event.deviceInfo.userId != null) {
                put("user_id", event.deviceInfo.userId)
            }
            if (event.deviceInfo.location != null) {
                put("location", event.deviceInfo.location)
            }
            put("voicemail_id", event.voicemailId)
            put("voicemail_name", event.voicemailName)
            put("is_default_message", event.isDefaultMessage)
            put("voicemail_duration", event.voicemailDuration)
            put("deletion_status", event.deletionStatus)
        }
    ) }
}
