package unnamed

/** Payload of "click_on_in_call_connection_banner_for_transfer_to_carrier" (CarrierTransferClickEventMapper). */
data class CarrierTransferClickEvent(val deviceInfo: CommandContext, val gsmSetupAlready: Boolean)
