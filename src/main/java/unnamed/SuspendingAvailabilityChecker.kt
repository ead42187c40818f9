package unnamed

/**
 * A fun interface, so a suspending lambda can implement it directly.
 */
internal fun interface SuspendingAvailabilityChecker {
    suspend fun isAvailable(): Boolean
}
