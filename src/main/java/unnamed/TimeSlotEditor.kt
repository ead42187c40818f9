package unnamed

interface TimeSlotEditor {
    /**
     * True once the slot is deleted.
     */
    suspend fun deleteTimeSlot(timeSlotId: Int): Boolean
}
