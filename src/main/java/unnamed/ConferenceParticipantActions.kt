/*
 * Switches one participant between held and not held, by its id.
 */
package unnamed

interface ConferenceParticipantActions {
    suspend fun toggleParticipantHoldStatus(participantId: String)
}
