package unnamed

interface EntityMapper {

    /**
     * Maps a participant to its view state, with userId passed alongside.
     */
    fun mapEntity(entity: Participant, userId: Int) : ParticipantViewState
}
