/*
 * Turns a VoicemailDropCreationFunnelAbandoned into a TrackingEvent named
 * voicemail_drop_creation_funnel_abandoned, carrying the common device fields and the funnel
 * details.
 */
package unnamed

object VoicemailDropAbandonedEventMapper : EventProcessor<VoicemailDropCreationFunnelAbandoned> {
    override fun accepts(event: Any): Boolean {
        return (true
                && event is VoicemailDropCreationFunnelAbandoned
                )
    }

    override fun reduce(event: Any): TrackingEvent {
        // This throws ClassCastException for any other type, so callers must check accepts first.
        event as VoicemailDropCreationFunnelAbandoned
        val properties = buildMap<String, Any> {
        put("platform", event.common.platform)
        put("device", event.common.device)
        put("device_details", event.common.deviceDetails)
        put("release", event.common.release)
        // A null userId or location omits the key, since the map holds only non-null values.
        event.common.userId?.let { put("user_id", it) }
        event.common.location?.let { put("location", it) }
    put("funnel_id", event.funnelId)
    put("voicemail_name", event.name)
    put("is_default_message", event.isDefault)
    put("voicemail_duration", event.duration)
    }

return TrackingEvent(
    event = "voicemail_drop_creation_funnel_abandoned",
    properties = properties
)
}
}
