package unnamed

/** The transfer-to-carrier education sheet was shown. */
object TransferToCarrierEducationViewed : UserEvent
