package unnamed

/**
 * A one-off event for the screen, carrying the message resource it shows.
 */
data class NavigationEvent(val errorMessageRes: Int)
