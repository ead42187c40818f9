package unnamed

/** The call an outbound-call analytics event describes. */
typealias CallAnalyticsEvent = TrackedCall
