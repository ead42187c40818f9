package unnamed

/** A conversation analytics event, as the EventListener receives it. */
interface Event
