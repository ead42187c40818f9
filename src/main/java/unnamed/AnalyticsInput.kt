package unnamed

/** What AnalyticsContactGateway.track takes; each kind is mapped to the event sent. */
sealed interface AnalyticsInput
