package unnamed

/**
 * Adds a teammate to the current call (AddToCallInteractor).
 */
interface TeammateAdder {
    suspend fun addTeammateToConference(teammateId: String)
}
