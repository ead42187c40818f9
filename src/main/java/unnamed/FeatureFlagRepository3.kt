/*
 * Suspending calls that load and refresh feature flags and report whether a key is enabled.
 */
package unnamed

interface FeatureFlagRepository3 {
    suspend fun prefetchData()
    suspend fun refreshFeatureFlags()
    suspend fun syncState()
    suspend fun fetchConfig()
    suspend fun isFeatureEnabled(featureFlag: FeatureFlagKey): Boolean
}
