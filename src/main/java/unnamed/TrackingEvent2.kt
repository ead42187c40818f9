package unnamed

/** The name most callers use for [TrackingEvent2]. */
typealias TrackingEvent = TrackingEvent2

/** The name EventMapper and EventHandlerRegistry use for [TrackingEvent2]. */
typealias AnalyticsEvent = TrackingEvent2

data class TrackingEvent2(
    val event: String,
    val properties: Map<String, Any?>
) {
    /**
     * Prints the name TrackingEvent, not the class name TrackingEvent2.
     */
    override fun toString(): String = "TrackingEvent(event=$event, properties=$properties)"
}
