package unnamed

/** Opens the contact edition, filled with this number. */
data class PhoneNumberPayload(val phoneNumber: String) : ContactEditionPayload
