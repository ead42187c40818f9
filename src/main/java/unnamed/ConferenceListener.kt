package unnamed

/**
 * The conference screen's side of the presenter: the participant rows to show and the messages
 * (string resources) to tell the user.
 */
interface ConferenceListener {
    fun onParticipantsChanged(participantList: List<ParticipantViewState2>)

    fun onMessage(messageKey: Int)
}
