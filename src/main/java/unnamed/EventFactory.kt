package unnamed

/**
 * Builds an AnalyticsEvent for a user. fromScreen may be null.
 */
interface EventFactory {
    fun createEvent(userId: Int, event: EventInput, fromScreen: String?): AnalyticsEvent
}
