package unnamed

/**
 * Maps ScreenExited to its analytics event: the common keys and the screen left, lowercased.
 */
object ScreenExitedMapper : EventProcessor<ScreenExited> {
    override fun accepts(event: Any): Boolean = event is ScreenExited

    override fun reduce(event: Any): TrackingEvent {
        event as ScreenExited
        val properties = buildMap<String, Any> {
            put("platform", event.commonPayload.platform)
            put("device", event.commonPayload.device)
            put("device_details", event.commonPayload.deviceDetails)
            put("release", event.commonPayload.release)
            event.commonPayload.userId?.let { put("user_id", it) }
            event.commonPayload.location?.let { put("location", it) }
            put("screen", event.screen.toString().lowercase())
        }
        return TrackingEvent(event = "screen_exited", properties = properties)
    }
}
