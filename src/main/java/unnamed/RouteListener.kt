package unnamed

/**
 * A router listener that hands each destination the router reaches to onRouteChanged.
 */
class RouteListener(private val onRouteChanged: (String) -> Unit) : NavigationListener {
    override fun onNavigated(destination: String) = onRouteChanged(destination)
}
