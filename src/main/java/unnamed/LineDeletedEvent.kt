package unnamed

/**
 * The message shown when the line of the open conversation was deleted.
 */
data class LineDeletedEvent(override val message: String) : MessageProvider
