package unnamed

/**
 * What deleting a time slot gives.
 */
sealed interface EditTimeSlotEffect
