package unnamed

/** The conversation inbox was shown. */
data object InboxViewedEvent : Event
