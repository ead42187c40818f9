package unnamed

/** The inbox filters were opened. */
object InboxOpenedEvent : Event
