package unnamed

interface TeammateCallGateway {
    /**
     * Places a call to a teammate by id, or dials a raw number, with extras.
     */
    suspend fun callTeammate(
        teammateId: String,
        extras: Map<String, Any?>
    )

    suspend fun dialPhoneNumber(phoneNumber: String, extras: Map<String, Any?>)

    /** Routes an outbound call to a number (the conversation list's name for dialPhoneNumber). */
    suspend fun route(phoneNumber: String, extras: Map<String, Any?>) = dialPhoneNumber(phoneNumber, extras)
}
