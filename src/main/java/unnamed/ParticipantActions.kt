package unnamed

/**
 * Call and SMS actions receive both the display name and the phone number.
 */
interface ParticipantActions {
    fun onCallParticipant(participantDisplayName: String, phoneNumber: String)
    fun onSmsParticipant(participantDisplayName: String, phoneNumber: String)
    fun onDialNumber(phoneNumber: String)
    fun onTeammateSelected(teammateDisplayName: String)
}
