package unnamed

/**
 * Told when a call's transcription is shown.
 */
interface PlayerInputs {
    suspend fun transcriptionDisplayed(callId: Long)
}
