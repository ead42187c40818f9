package unnamed

/**
 * The other name callers use for [AnalyticsTracker3] (settings, availability, user and misc events).
 */
typealias AnalyticsGateway = AnalyticsTracker3
