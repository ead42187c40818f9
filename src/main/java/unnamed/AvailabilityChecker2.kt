/*
 * Functional interface with one suspending check that answers true or false.
 */
package unnamed

fun interface AvailabilityChecker2 {
    suspend fun isAvailable3(): Boolean
}
