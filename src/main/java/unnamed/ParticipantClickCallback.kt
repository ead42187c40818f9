package unnamed

interface ParticipantClickCallback {
    val stateFlow: EventFlow<Unit>

    /**
     * participant defaults to null, so callers may pass only callId.
     */
    suspend fun onCallbackFromParticipantClicked(callId: Long, participant: ParticipantViewState? = null)
}
