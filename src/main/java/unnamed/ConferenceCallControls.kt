/*
 * Removes one participant from the current conference, by its id.
 */
package unnamed

interface ConferenceCallControls {
    suspend fun kickParticipant(participantId: String)
}
