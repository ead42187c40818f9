package unnamed

/** Reads the user's wrap-up time; null when it could not be read. */
interface FetchWrapUpTimeUseCase {
    suspend fun fetchWrapUpTime(): WrapUpTime?
}
