package unnamed

/**
 * Starts watching whether the app is in the foreground.
 */
interface WatchAppStateObserver {
    fun start()
}
