/*
 * Declares a suspending check that reports whether one feature is enabled.
 */
package unnamed

interface FeatureFlagChecker {
    suspend fun isFeatureEnabled(): Boolean
}
