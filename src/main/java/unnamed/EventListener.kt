package unnamed

/**
 * Represents an interface for handling events.
 */
public fun interface EventListener {

    /**
     * Handles [event].
     */
    public fun onEvent(event: Event)
}
