package unnamed

/**
 * The call events the Twilio call handler reports, each handled in a coroutine.
 */
interface OnCallEventUseCase {
    suspend fun onInboundCall(participantDisplayName: String, phoneNumber: String)
    suspend fun onExternalOutboundCall(participantDisplayName: String, phoneNumber: String)
    suspend fun onConferenceInboundCall(phoneNumber: String)
    suspend fun onInternalOutboundCall(teammateDisplayName: String)
}
