/*
 * Builds a phone number view state from the number, a primary flag and optional messaging
 * capability.
 */
package unnamed

fun interface PhoneNumberFactory {
  fun create(
    phoneNumber: String,
    isPrimary: Boolean,
    isMessagingCapable: Boolean?
  ): PhoneNumberViewState2
}
