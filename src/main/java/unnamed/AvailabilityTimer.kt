/*
 * Starts and stops a timer for an AvailabilityItem, reporting each tick through a suspending
 * callback.
 */
package unnamed

interface AvailabilityTimer {
    fun start(availabilityItem: AvailabilityItem, onTick: suspend (Int, Int, Boolean, Boolean) -> Unit)
    fun stop()
}
