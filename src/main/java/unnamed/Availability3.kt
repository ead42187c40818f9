/*
 * Suspending check, via isAvailable4, that reports whether something is available.
 */
package unnamed

interface Availability3 {
    suspend fun isAvailable4(): Boolean
}
