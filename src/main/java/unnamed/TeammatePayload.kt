package unnamed

/** Calls a teammate. */
data class TeammatePayload(val teammateId: String) : ContactEditionPayload
