package unnamed

/** Saves the user's wrap-up time; null when it could not be saved. */
interface UpdateWrapUpTimeUseCase {
    suspend fun updateWrapUpTime(minutes: Int, seconds: Int): WrapUpTime?
}
