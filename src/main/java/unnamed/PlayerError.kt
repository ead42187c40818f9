package unnamed

/**
 * The recording could not be played or downloaded.
 */
object PlayerError : PlayerEvent
