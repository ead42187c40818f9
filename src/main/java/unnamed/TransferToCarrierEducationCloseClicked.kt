package unnamed

/** The education sheet was closed without adding a carrier number. */
object TransferToCarrierEducationCloseClicked : UserEvent
