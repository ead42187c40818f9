package unnamed

/**
 * Inbound and external outbound calls receive both the display name and the phone number.
 */
interface ParticipantActions {
    fun onInboundCall(participantDisplayName: String, phoneNumber: String)
    fun onExternalOutboundCall(participantDisplayName: String, phoneNumber: String)
    fun onConferenceInboundCall(phoneNumber: String)
    fun onInternalOutboundCall(teammateDisplayName: String)
}
