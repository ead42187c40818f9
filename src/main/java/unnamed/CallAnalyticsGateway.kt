package unnamed

/**
 * The name the call analytics implementation gives [AnalyticsCallGateway].
 */
typealias CallAnalyticsGateway = AnalyticsCallGateway
