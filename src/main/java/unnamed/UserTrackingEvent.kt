package unnamed

/** An AvailabilityEvent of the signed-in user, tracked with the user's id. */
interface UserTrackingEvent : AvailabilityEvent
