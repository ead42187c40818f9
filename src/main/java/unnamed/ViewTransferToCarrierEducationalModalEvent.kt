package unnamed

/** Payload of "view_transfer_to_carrier_educational_modal" (ViewTransferEventMapper). */
data class ViewTransferToCarrierEducationalModalEvent(val deviceContext: CommandContext)
