package unnamed

interface TimeSlotInteractor {
    /**
     * Null when there is no current user, no id or no such slot.
     */
    suspend fun fetchTimeSlot(timeSlotId: Int?): TimeSlot?
}
