package unnamed

interface ConferenceRequests {
    /** Looks up the current call's participants and hands them to the presenter. */
    suspend fun getConferenceParticipant()
}
