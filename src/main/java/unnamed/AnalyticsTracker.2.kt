package unnamed

/**
 * Wrapper to interact with an analytics tracker.
 */
interface AnalyticsTracker {
    /**
     * Track the given [TrackingEvent].
     */
    fun trackEvent(event: TrackingEvent)

    /**
     * Set an [UserProperty] to be associated with the events.
     */
    fun setUserProperty(userProperty: UserProperty)
}
