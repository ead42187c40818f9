package unnamed

/**
 * The user's carrier number was set to [phoneNumber]; [hadExistingPhoneNumber] tells a change of
 * an earlier number from a first link (carrier_network_number_linked).
 */
data class PhoneNumberChangedEvent(
    val phoneNumber: String,
    val hadExistingPhoneNumber: Boolean,
) : CallTrackingEvent
