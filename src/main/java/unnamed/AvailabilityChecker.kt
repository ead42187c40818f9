/*
 * Declares one suspending query that answers availability with a Boolean.
 */
package unnamed

interface AvailabilityChecker {
    suspend fun isAvailable5(): Boolean
}
