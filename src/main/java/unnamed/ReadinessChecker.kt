/*
 * Declares one suspending check that reports readiness as a Boolean.
 */
package unnamed

internal interface ReadinessChecker {
    suspend fun checkReady(): Boolean
}
