package unnamed

/**
 * A sign-in or sign-out event, sent through AnalyticsGateway.trackAvailabilityEvent; an anonymous one is
 * tracked before any user is signed in.
 */
interface AvailabilityEvent
