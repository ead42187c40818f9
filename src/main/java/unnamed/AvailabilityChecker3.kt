/*
 * Declares a suspending check that reports whether something is available.
 */
package unnamed

interface AvailabilityChecker3 {
    suspend fun isAvailable2(): Boolean
}
