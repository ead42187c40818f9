/*
 * Describes a countdown: its state and schedule, count and time, a status setter, and an optional
 * deadline.
 */
package unnamed

interface Countdown {

    val state: CountdownState

    val schedule: CountdownSchedule

    fun setStatus(newState: Int)

    val count: Int

    val timeMillis: Long

    var deadline: Long?

    fun setTimestamp(deadline: Long)
}
