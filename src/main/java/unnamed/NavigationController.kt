package unnamed

/**
 * A screen that hosts its own in-screen navigation (the open modal host); the router hands it out to callers.
 */
interface NavigationController {
    /** Asks for [permissions] from the screen shown in the host; the result comes back with [requestCode]. */
    fun requestPermissions(permissions: Array<out String>, requestCode: Int)
}
