package unnamed

/**
 * The share link of the recording could not be opened.
 */
object SharePlayerFailed : PlayerEvent
