package unnamed

/**
 * Clears the call quality warnings left from a previous call.
 */
interface CleanQualityWarningsUseCase {
    suspend fun execute()
}
