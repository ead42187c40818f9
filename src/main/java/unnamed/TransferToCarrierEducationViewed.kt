package unnamed

/** The transfer-to-carrier educational modal was shown. */
object TransferToCarrierEducationViewed : UserEvent

/** The modal's add-carrier-number button was clicked. */
object TransferToCarrierEducationAddCarrierNumberClicked : UserEvent

/** The modal was closed. */
object TransferToCarrierEducationCloseClicked : UserEvent
