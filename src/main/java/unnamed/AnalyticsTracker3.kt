package unnamed

/**
 * The other name callers use for [AnalyticsGateway] (settings, availability, user and misc events).
 */
typealias AnalyticsTracker3 = AnalyticsGateway
