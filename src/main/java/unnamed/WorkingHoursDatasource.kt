package unnamed

/**
 * A user's working hours on the server; WorkingHoursGqlDatasource implements it.
 */
interface WorkingHoursDatasource {
    suspend fun getWorkingHours(userId: String): ApiResult<WorkingHours>
    suspend fun updateTimeSlots(userId: String, timeSlots: List<TimeSlot>): ApiResult<List<TimeSlot>>
}
