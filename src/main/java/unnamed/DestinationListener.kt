package unnamed

/**
 * A navigation listener written as a lambda over the new destination's route, e.g. a modal that
 * retitles its header for each route it shows.
 */
fun interface DestinationListener : NavigationListener {
    fun onNewDestination(newDestination: String)

    override fun onNavigated(destination: String) = onNewDestination(destination)
}
