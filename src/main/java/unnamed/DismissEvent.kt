package unnamed

/** The user asked to sign out from the account screen; tracked with the user's id. */
object DismissEvent : UserTrackingEvent
