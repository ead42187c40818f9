package unnamed

/** No search: a phone number needs at least 4 digits. */
object PhoneNumberTooShort : SearchDecision
