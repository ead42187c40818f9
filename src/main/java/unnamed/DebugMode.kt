package unnamed

/**
 * The analytics debug switch: AnalyticsModule enables it in the debug environment before the client
 * is built.
 */
object DebugMode {
    @Volatile
    var isEnabled = false
        private set

    fun enable() {
        isEnabled = true
    }
}

/**
 * Counts the events a debug tracker hands to the client, so a debug session can see that tracking runs.
 */
object DebugTracking {
    @Volatile
    var trackedEvents = 0
        private set

    @Synchronized
    fun onTrack() {
        trackedEvents++
    }
}
