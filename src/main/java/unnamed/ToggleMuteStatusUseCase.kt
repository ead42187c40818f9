package unnamed

/** Mutes or unmutes the current call. */
interface ToggleMuteStatusUseCase {
    suspend fun toggleMuteStatus()
}
