package unnamed

/**
 * What saving a time slot gives: saved, failed, or nothing saved because no day is selected.
 */
sealed interface EditTimeSlotEvent

data object NoTimeSlotsSelected : EditTimeSlotEvent
