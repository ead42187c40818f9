package unnamed

/**
 * Control interface for playback operations.
 * Provides methods to manage the lifecycle and state of playback.
 */
interface PlaybackControl {
    /**
     * Starts the playback.
     */
    fun start()

    /**
     * Stops the playback.
     */
    fun stop()

    /**
     * Checks if playback is currently running.
     * @return true if playback is running, false otherwise.
     */
    fun isRunning(): Boolean
}
