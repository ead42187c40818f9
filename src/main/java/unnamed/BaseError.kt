package unnamed

/**
 * A payload that tells the user something (copied text, an error) rather than opening a screen.
 */
interface BaseError : ContextualAction.Payload
