package unnamed

/**
 * The name the in-call, transfer, call detail and teammate interactors give [AnalyticsCallGateway].
 */
typealias AnalyticsCallGateway2 = AnalyticsCallGateway
