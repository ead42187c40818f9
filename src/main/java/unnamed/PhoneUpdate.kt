package unnamed

/**
 * A change to the contact form's list of secondary phone numbers.
 */
sealed interface PhoneUpdate

object PhoneAdded : PhoneUpdate

data class PhoneRemoved(val index: Int) : PhoneUpdate
