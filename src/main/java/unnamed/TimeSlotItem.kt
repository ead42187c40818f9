package unnamed

/** A row of the working hours screen: a time slot's id, its interval and the days it recurs on. */
typealias TimeSlotItem = WorkingHoursItem
