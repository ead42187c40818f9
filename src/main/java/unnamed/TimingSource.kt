package unnamed

/**
 * Provides timing information for a source.
 */
interface TimingSource {
    /**
     * Gets the start time of the monitored operation.
     */
    val startTime: Long

    /**
     * Gets the end time of the monitored operation.
     */
    val endTime: Long

    /**
     * Gets the total duration of the operation.
     */
    val duration: Long

    /**
     * Gets the elapsed time since the operation started.
     */
    val elapsedTime: Long
}
