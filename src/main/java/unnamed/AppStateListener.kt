package unnamed

/**
 * Told each time the app comes to the foreground.
 */
interface AppStateListener {
    fun onAppStarted()
}
