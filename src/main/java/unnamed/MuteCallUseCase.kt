package unnamed

/**
 * Mutes or unmutes the current call (the in-call controls' mute button).
 */
interface MuteCallUseCase {
    suspend fun toggleMute()
}
