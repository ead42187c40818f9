/*
 * Keeps a set of failed routes; each method synchronizes on the tracker, so concurrent adds,
 * removals and checks run one at a time.
 */
package unnamed

internal class FailedRouteTracker {
    private val failedRoutes = mutableSetOf<Route>()

    @Synchronized fun removeFailedRoute(route: Route) {
        failedRoutes.remove(route)
    }

    @Synchronized fun addFailedRoute(failedRoute: Route) {
        failedRoutes.add(failedRoute)
    }

    @Synchronized fun isRouteFailed(route: Route): Boolean = route in failedRoutes
}
