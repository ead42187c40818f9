package unnamed

/**
 * Switches the call's audio output (the in-call screen's and the ongoing-call notification's
 * audio button).
 */
interface DataCleaner {
    suspend fun toggleAudioOutput()
}
