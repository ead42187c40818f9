package unnamed

/**
 * The user's working hours settings; WorkingHoursInteractor implements it.
 */
interface FetchWorkingHoursUseCase {
    suspend fun fetchWorkingHoursSettings(): WorkingHours?
}
