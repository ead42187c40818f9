package unnamed

/**
 * All durations are in milliseconds; recordResult also reports whether the step succeeded.
 */
interface AnalyticsTracker {
    fun recordStart(id: String, name: String, isDefault: Boolean, durationMs: Long)

    fun recordResult(id: String, name: String, isDefault: Boolean, durationMs: Long, isSuccessful: Boolean)

    fun recordEnd(id: String, name: String, isDefault: Boolean, durationMs: Long)
}

/**
 * Wrapper to interact with an analytics tracker.
 */
interface AnalyticsTracker5 {
    /**
     * Track the given [TrackingEvent].
     */
    fun trackEvent(event: TrackingEvent)

    /**
     * Set an [UserProperty] to be associated with the events.
     */
    fun setUserProperty(userProperty: UserProperty?)
}
