/*
 * Turns a VoicemailDropMessageSetAsDefault event into a TrackingEvent named
 * voicemail_drop_message_set_as_default. The properties map holds the common device, release and
 * user fields plus the voicemail's id, name and duration. reduce casts without checking, so it
 * must only receive events for which accepts returned true; any other event throws
 * ClassCastException.
 */
package unnamed

object VoicemailDropMessageAnalyticsMapper : EventProcessor<VoicemailDropMessageSetAsDefault> {
    override fun accepts(event: Any): Boolean {
        return event is VoicemailDropMessageSetAsDefault
    }

    override fun reduce(event: Any): TrackingEvent {
        val voicemailDropMessageSetAsDefault = event as VoicemailDropMessageSetAsDefault

        // buildMap keeps keys in the order they are put, with the common fields first and the
        // voicemail fields last.
        val properties = buildMap<String, Any?> {
            put("platform", voicemailDropMessageSetAsDefault.common.platform)
            put("device", voicemailDropMessageSetAsDefault.common.device)
            put("device_details", voicemailDropMessageSetAsDefault.common.deviceDetails)
            put("release", voicemailDropMessageSetAsDefault.common.release)
            // user_id and location are left out of the map when null instead of being stored as
            // null.
            if (voicemailDropMessageSetAsDefault.common.userId != null) {
                put("user_id", voicemailDropMessageSetAsDefault.common.userId)
            }
            if (voicemailDropMessageSetAsDefault.common.location != null) {
                put("location", voicemailDropMessageSetAsDefault.common.location)
            }
            // The voicemail keys are put with no null check, so they are always present in the
            // map.
            put("voicemail_id", voicemailDropMessageSetAsDefault.voicemailId)
            put("voicemail_name", voicemailDropMessageSetAsDefault.voicemailName)
            put("voicemail_duration", voicemailDropMessageSetAsDefault.voicemailDuration)
        }

        return TrackingEvent("voicemail_drop_message_set_as_default", properties)
    }
}
