package unnamed

/**
 * The stored server flags (DBFeatureFlagDataSource). All calls suspend, so they run in a coroutine.
 */
interface FeatureFlagStore {
    suspend fun refreshFlags()
    suspend fun setFeatureFlags(featureFlags: FeatureFlags)
    suspend fun setFlagOverride(featureFlagKey: String, enabled: Boolean)
    suspend fun isFeatureFlagEnabled(featureFlag: FeatureFlag): Boolean
}
