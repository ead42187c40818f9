package unnamed

/**
 * Interface for processing events and generating tracking events.
 *
 * [EventProcessor] defines a contract for processing events and producing tracking
 * information based on the event data.
 *
 * @param Event The type of event this processor can handle
 */
interface EventProcessor<Event> {

    /**
     * Determines if this processor can handle the given event.
     *
     * @param event The event to check
     * @return True if this processor can handle the event, false otherwise
     */
    fun accepts(event: Any): Boolean

    /**
     * Processes an event and produces a tracking event.
     *
     * @param event The event to process
     * @return The generated tracking event
     */
    fun reduce(event: Any): TrackingEvent
}
