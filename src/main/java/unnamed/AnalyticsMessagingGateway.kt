package unnamed

/** The name the conversation list gives the messaging analytics gateway. */
typealias AnalyticsMessagingGateway = AnalyticsMessagingGateway2
