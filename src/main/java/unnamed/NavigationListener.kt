package unnamed

/**
 * Told by the router of each destination it navigates to.
 */
interface NavigationListener {
    fun onNavigated(destination: String) = Unit
}
