package unnamed

/**
 * A one-shot event of a call's player.
 */
sealed interface PlayerEvent
