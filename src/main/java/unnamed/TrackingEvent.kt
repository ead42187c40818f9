package unnamed

/** The name EventMapper and EventHandlerRegistry use for [TrackingEvent]. */
typealias AnalyticsEvent = TrackingEvent

data class TrackingEvent(
    val event: String,
    val properties: Map<String, Any?>
) {
    /**
     * Prints the class name TrackingEvent with both fields.
     */
    override fun toString(): String = "TrackingEvent(event=$event, properties=$properties)"
}
