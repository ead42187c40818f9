package unnamed

/**
 * Interface for a timer scheduler.
 */
interface TimerScheduler {
    /**
     * Starts the timer scheduler at the given datetime.
     *
     * @param dateTimeInMillis The datetime in milliseconds.
     */
    suspend fun scheduleAt(dateTimeInMillis: Long)

    /**
     * Starts the timer scheduler until the given datetime.
     *
     * @param dateTimeInMillis The datetime in milliseconds.
     */
    suspend fun scheduleUntil(dateTimeInMillis: Long)

    /**
     * Cancels the timer scheduler.
     */
    fun cancel()

    /**
     * Resets the timer scheduler.
     */
    fun reset()

    /**
     * Sets the time of the scheduler.
     *
     * @param timeInMillis The time in milliseconds.
     */
    fun setTime(timeInMillis: Long)
}
