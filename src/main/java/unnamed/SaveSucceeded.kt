package unnamed

data object SaveSucceeded : EditTimeSlotEvent
