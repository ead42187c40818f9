/*
 * Suspend lookups, each returning ApiResult: a user's WorkingHours, and a TimeSlot list checked
 * against the slots passed in.
 */
package unnamed

interface AvailabilityRepository2 {
    suspend fun getTeammateWorkingHours(userId: String): ApiResult<WorkingHours>
    suspend fun checkAvailableSlots(
        userId: String,
        timeSlots: List<TimeSlot>
    ): ApiResult<List<TimeSlot>>
}
