package unnamed

/**
 * Builds an AnalyticsConversation from just the number, duration and label.
 */
fun CallDetails.toSummary() = AnalyticsConversation(number?.id, duration.value, label)
