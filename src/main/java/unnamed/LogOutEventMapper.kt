/*
 * Turns a log-out click into a tracking event named log_out_button_clicked, with device and
 * release details as properties.
 */
package unnamed

object LogOutEventMapper : EventProcessor<LogOutClickedEvent> {

    override fun accepts(event: Any): Boolean = event is LogOutClickedEvent

    /**
     * Casts without checking, so it throws ClassCastException unless accepts returned true for the
     * same event.
     */
    override fun reduce(event: Any): TrackingEvent {
        return with((event as LogOutClickedEvent).details) {
            TrackingEvent(
                event = "log_out_button_clicked",
                properties = buildMap {
                    put("platform", platform)
                    put("device", device)
                    put("device_details", deviceDetails)
                    put("release", release)
                    // The user_id and location keys are added only when non-null; the other four
                    // are always present.
                    if (userId != null) {
                        put("user_id", userId)
                    }
                    if (location != null) {
                        put("location", location)
                    }
                }
            )
        }
    }
}
