package unnamed

/**
 * The user's carrier number [carrierNumber] was removed (carrier_network_number_deleted).
 */
data class CarrierNetworkEventInput(
    val carrierNumber: String,
) : CallTrackingEvent
