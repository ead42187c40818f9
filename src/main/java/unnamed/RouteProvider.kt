package unnamed

/**
 * Contract exposing the current route, plus a route and a distance toward given coordinates.
 */
interface RouteProvider {
    val currentRoute: TextContextMenuData?
    fun getRouteTo(destinationCoordinates: Coordinates?): FloatRect?
    fun getDistance(destinationCoordinates: Coordinates?): Long
}
