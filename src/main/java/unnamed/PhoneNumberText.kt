package unnamed

/** A contextual action on a phone number: copies the number as text. */
data class PhoneNumberText(
    val phoneNumber: String,
) : ContextualAction.Payload
