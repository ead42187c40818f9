package unnamed

/** Payload of "close_transfer_to_carrier_educational_modal" (CloseTransferEducationalModalMapper). */
data class CloseTransferToCarrierEducationalModalEvent(val commonProperties: CommandContext)
