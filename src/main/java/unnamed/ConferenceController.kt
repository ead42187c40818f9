package unnamed

/**
 * What the conference screen asks for: the participant list, and a hold toggle or hang-up of one
 * participant (by its call id).
 */
interface ConferenceController {
    suspend fun observe()

    suspend fun hold(participantId: String)

    suspend fun hangUp(participantId: String)
}
