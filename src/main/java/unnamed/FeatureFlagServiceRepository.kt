package unnamed

/**
 * The contract FeatureFlagRepository fulfils; its members are the ones the implementation overrides.
 */
interface FeatureFlagServiceRepository {
    suspend fun getFeatureFlags(): ApiResult<FeatureFlags>

    suspend fun clearFeatureFlags()

    suspend fun saveFeatureFlags(featureFlags: FeatureFlags)

    suspend fun isFeatureEnabled(feature: FeatureFlagType): Boolean

    suspend fun fetchRemoteConfigValues()
}
