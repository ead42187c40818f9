package unnamed

data object SaveFailed : EditTimeSlotEvent
