package unnamed

/**
 * A user's working hours: the time slots and the timezone they are given in, with that timezone's
 * offset once it has been looked up.
 */
data class WorkingHours(
    val timeSlots: List<TimeSlot>,
    val timezone: String,
    val timezoneOffset: Int = 0,
)
