package unnamed

/**
 * One side of a history call: the number as the listing gives it, its display forms, and the
 * contact found for it.
 */
data class CallActor(
    val phoneNumber: String?,
    val displayName: String?,
    val contactInfo: ContactInfo?,
    val contactId: Int?,
    val fallbackNumber: String,
) {
    val contact: ContactInfo? get() = contactInfo

    /** The number as listed (the "anonymous" marker included), else its formatted form. */
    val number: String get() = phoneNumber ?: fallbackNumber

    val isAnonymous: Boolean get() = phoneNumber == "anonymous"
}
