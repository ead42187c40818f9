package unnamed

/**
 * A view that shows the user's availability and is told each time it changes.
 */
interface AvailabilityEventListener : BaseListener {
    fun onUserAvailabilityEventUpdated(availabilityItem: AvailabilityItem)
}
