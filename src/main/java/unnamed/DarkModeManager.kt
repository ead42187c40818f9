package unnamed

/**
 * Sets the app's night mode: follow the system, force it on or off, and tell whether it is on.
 */
interface DarkModeManager {
    suspend fun setDarkModeAsFollowSystem()

    suspend fun activateDarkMode()

    suspend fun deactivateDarkMode()

    suspend fun isDarkModeEnabled(): Boolean
}
