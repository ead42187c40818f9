/*
 * Suspending access to a user's working hours and time slots, reading and updating them.
 */
package unnamed

interface AvailabilityApi {

    suspend fun getUser(userId: String): Result<WorkingHours>

    /**
     * Unlike the other calls, this one returns null rather than a Result.
     */
    suspend fun getTimeSlot(timeSlotId: Int, userId: String): TimeSlot?

    suspend fun getAvailableTimeSlots(timeSlotId: Int, userId: String): Result<List<TimeSlot>>

    suspend fun updateTimeSlot(newTimeSlot: TimeSlot, userId: String): Result<List<TimeSlot>>
}
