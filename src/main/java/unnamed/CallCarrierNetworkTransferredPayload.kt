package unnamed

/**
 * A call moved to the user's carrier number (call_carrier_network_transferred).
 */
data class CallCarrierNetworkTransferredPayload(
    val common: CommandContext,
    val call: CallContext,
    val carrierNumber: String,
)
