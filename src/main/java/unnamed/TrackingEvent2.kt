package unnamed

data class TrackingEvent2(
    val event: String,
    val properties: Map<String, Any?>
) {
    /**
     * Prints the name TrackingEvent, not the class name TrackingEvent2.
     */
    override fun toString(): String = "TrackingEvent(event=$event, properties=$properties)"
}
