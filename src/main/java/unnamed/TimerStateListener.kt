/*
 * Receives timer updates: the clock, the configured time, and the started and mandatory-tagging
 * flags.
 */
package unnamed

interface TimerStateListener : BaseListener {
    fun updateTimerState(
        clock: Int,
        configTime: Int,
        isStarted: Boolean,
        isInMandatoryTagging: Boolean,
    )
}
