package unnamed

/**
 * Represents an interface for handling events.
 */
public fun interface EventListener {

    /**
     * Handles [event].
     */
    public fun onEvent(event: Event)

    /** The conversation list's name for [onEvent]. */
    public fun track(event: Event): Unit = onEvent(event)
}
