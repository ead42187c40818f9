/*
 * Suspending store of feature flags: single lookup, full set as Result, refresh, save and clear.
 */
package unnamed

interface FeatureFlagRepository {
    suspend fun isFeatureEnabled(feature: FeatureFlagType): Boolean
    suspend fun getFeatureFlags(): Result<FeatureFlags>
    suspend fun refreshFeatureFlags()
    suspend fun saveFeatureFlags(featureFlags: FeatureFlags)
    suspend fun clearFeatureFlags()
}
