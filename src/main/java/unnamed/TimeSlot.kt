/*
 * One working-hours slot: a minute range applied to a list of day indexes.
 */
package unnamed

data class TimeSlot(
    val id: Int,
    val fromMinute: Int,
    val toMinute: Int,
    val days: List<Int>,
) {
    companion object
    
    // Helper functions for common day patterns
    fun isEveryDay(): Boolean = days == listOf(0, 1, 2, 3, 4, 5, 6)
    /**
     * Matching uses exact list equality, so order counts: listOf(1, 0, 2, 3, 4) is not weekdays.
     */
    fun isWeekdays(): Boolean = days == listOf(0, 1, 2, 3, 4)
    fun isWeekend(): Boolean = days == listOf(5, 6)
}
