/*
 * Keeps no state of its own. Observe only starts a participant lookup, whose result reaches the
 * screen through the presenter. Hold flips the participant's hold state rather than setting it.
 */
package unnamed

/**
 * The conference screen's controller: each request goes to the interactor's matching action.
 */
class ConferenceDelegate(
    private val participantActions: ConferenceParticipantActions,
    private val callControls: ConferenceCallControls,
    private val requests: ConferenceRequests,
) : ConferenceController {

    override suspend fun observe() {
        requests.getConferenceParticipant()
    }

    override suspend fun hold(participantId: String) {
        participantActions.toggleParticipantHoldStatus(participantId)
    }

    /**
     * Hanging up one participant kicks it from the conference.
     */
    override suspend fun hangUp(participantId: String) {
        callControls.kickParticipant(participantId)
    }
}
