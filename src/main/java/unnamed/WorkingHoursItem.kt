package unnamed

/**
 * One row of the working hours list: a time slot's interval and the days it recurs on.
 */
data class WorkingHoursItem(
    val id: Int,
    val interval: String,
    val recurrence: String,
)
