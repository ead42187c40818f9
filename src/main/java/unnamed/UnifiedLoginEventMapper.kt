/*
 * Maps unified login events to unified_login_button_clicked analytics events carrying device and
 * release properties.
 */
package unnamed

object UnifiedLoginEventMapper : EventProcessor<UnifiedLoginEvent> {

    override fun accepts(event: Any): Boolean {
        return event is UnifiedLoginEvent
    }

    override fun reduce(event: Any): AnalyticsEvent {
        // Unchecked cast: call reduce only after accepts returns true, otherwise it throws
        // ClassCastException.
        event as UnifiedLoginEvent
        return AnalyticsEvent(
            event = "unified_login_button_clicked",
            properties = buildMap {
                put("platform", event.info.platform)
                put("device", event.info.device)
                put("device_details", event.info.deviceDetails)
                put("release", event.info.release)
                // user_id and location are added only when non-null; the four keys above are
                // always present.
                event.info.userId?.let { put("user_id", it) }
                event.info.location?.let { put("location", it) }
            }
        )
    }
}
