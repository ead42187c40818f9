package unnamed

/**
 * Builds the analytics payload for a user that EventHandlerRegistry turns into an AnalyticsEvent. fromScreen may be null.
 */
interface EventFactory {
    fun createEvent(userId: Int, event: EventInput, fromScreen: String?): Any
}
