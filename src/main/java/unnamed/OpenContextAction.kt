package unnamed

/** A contextual action on a phone number: shares the number, with the label that names it. */
data class OpenContextAction(
    val phoneNumber: String,
    val label: String,
) : ContextualAction.Payload
