package unnamed

/** An AvailabilityEvent tracked before anyone is signed in, with no user id. */
interface AnonymousTrackingEvent : AvailabilityEvent
