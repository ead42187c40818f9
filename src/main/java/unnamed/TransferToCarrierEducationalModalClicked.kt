package unnamed

/** Payload of "click_cta_transfer_to_carrier_educational_modal" (CarrierEducationalModalClickMapper). */
data class TransferToCarrierEducationalModalClicked(val common: CommandContext)
