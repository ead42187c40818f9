/*
 * Maps a DeviceTestStartedPayload to the voicemail_drop_message_started event: the common
 * context's device and release fields, user id and location only when set, then the message's id,
 * name, default flag and duration.
 */
package unnamed

/** A voicemail drop message started playing (DeviceTestStartedPayload, from EventMapper.sendEvent), as it is tracked. */
object VoicemailDropMessageStartedMapper : EventProcessor<DeviceTestStartedPayload> {
    override fun accepts(event: Any): Boolean = event is DeviceTestStartedPayload

    override fun reduce(event: Any): TrackingEvent {
        // The cast throws unless accepts returned true for the same event.
        val payload = event as DeviceTestStartedPayload
        val properties = buildMap<String, Any?> {
            put("platform", payload.common.platform)
            put("device", payload.common.device)
            put("device_details", payload.common.deviceDetails)
            put("release", payload.common.release)
            if (payload.common.userId != null) put("user_id", payload.common.userId)
            if (payload.common.location != null) put("location", payload.common.location)
            put("voicemail_id", payload.id)
            put("voicemail_name", payload.name)
            put("is_default_message", payload.isDefault)
            put("voicemail_duration", payload.duration)
        }
        return TrackingEvent("voicemail_drop_message_started", properties)
    }
}
