package unnamed

/**
 * Puts the current call on hold or takes it off; isLoading is true while a change is still pending.
 */
interface ToggleHoldStatusUseCase {
    suspend fun toggleHold(isLoading: Boolean)
}
