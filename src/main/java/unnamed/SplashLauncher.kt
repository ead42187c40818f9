package unnamed

/**
 * The default launch: routes by session state to the screen that comes after the splash.
 */
interface SplashLauncher {
    suspend fun run()
}
