/*
 * Suspending contract that takes a nullable teammate with a deletion flag, and a nullable
 * availability item to dispatch.
 */
package unnamed

interface AvailabilityUpdater {

    suspend fun updateTeammateDeleted(teammate: Teammate?, isDeleted: Boolean)

    suspend fun dispatchAvailabilityEvent(availabilityItem: AvailabilityItem?)
}
