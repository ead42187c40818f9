package unnamed

/**
 * A row's phone number to copy, with the [label] shown once it is copied (its [text] and [message]
 * as a textual payload); for a call row, the call ([callInfo]) the copy is tracked with.
 */
data class OpenContextAction(
    val phoneNumber: String,
    val label: String,
    val callInfo: Call3? = null,
) : TextualError, ContextualAction.Payload {
    override val text: String get() = phoneNumber
    override val message: String get() = label
}
