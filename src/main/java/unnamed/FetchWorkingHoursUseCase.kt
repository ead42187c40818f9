package unnamed

interface FetchWorkingHoursUseCase {
    /**
     * Null when there is no current user or the fetch fails.
     */
    suspend fun fetchWorkingHoursSettings(): WorkingHours?
}
