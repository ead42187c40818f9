package unnamed

/** The education sheet's button to add a carrier number was pressed. */
object TransferToCarrierEducationAddCarrierNumberClicked : UserEvent
