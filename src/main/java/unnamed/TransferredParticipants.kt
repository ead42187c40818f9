package unnamed

/** The two ends of a call transfer; either is null when it does not resolve. */
data class TransferredParticipants(
    val transferredTo: ContactData?,
    val transferredFrom: Teammate?
)
