package unnamed

/** An analytics input that EventFactory turns into an event for the user. */
interface EventInput : AnalyticsInput
