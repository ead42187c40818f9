package unnamed

/**
 * A remote feature flag source read by key (GrowthBookService): null when the flag's value is not
 * known yet, so the caller falls back to the flag's default.
 */
interface FeatureFlagDataSource {
    suspend fun isFeatureEnabled(featureKey: String): Boolean?

    suspend fun init()
}
