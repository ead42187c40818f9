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

    val isAnonymous: Boolean get() = phoneNumber == "anonymous"
}
