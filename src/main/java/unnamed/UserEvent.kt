package unnamed

/**
 * An event of the transfer-to-carrier education modal (viewed, add-number clicked, closed), sent through
 * AnalyticsGateway.trackUserEvent.
 */
interface UserEvent
