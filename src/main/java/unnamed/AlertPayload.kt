package unnamed

/**
 * A payload whose action is to show its text as an alert.
 */
interface AlertPayload : ContextualAction.Payload {
    val text: String
}
