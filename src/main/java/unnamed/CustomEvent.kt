package unnamed

/**
 * An event of the in-call connection banner (viewed, clicked), sent through AnalyticsGateway.trackCustomEvent.
 */
interface CustomEvent
