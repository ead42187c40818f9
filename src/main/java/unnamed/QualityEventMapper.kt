package unnamed

/** A call quality setting change (roaming, bitrate) as it is tracked: the event's name with its feature, tag and value. */
object QualityEventMapper : EventProcessor<QualityEvent> {

    override fun accepts(event: Any) = event is QualityEvent

    override fun reduce(event: Any): TrackingEvent {
        val payload = event as QualityEvent
        return TrackingEvent(
            event = payload.eventName,
            properties = buildMap<String, Any> {
                put("platform", payload.common.platform)
                put("device", payload.common.device)
                put("device_details", payload.common.deviceDetails)
                put("release", payload.common.release)
                if (payload.common.userId != null) put("user_id", payload.common.userId)
                if (payload.common.location != null) put("location", payload.common.location!!)
                put("feature_name", payload.featureName)
                put("tag", payload.tag)
                put("value", payload.value)
            }
        )
    }
}
