package unnamed

/**
 * Loads the prerecorded voicemails the user can drop during an outbound call.
 */
interface VoicemailDropsUseCase {
    suspend fun initVoicemailDrop()
}
