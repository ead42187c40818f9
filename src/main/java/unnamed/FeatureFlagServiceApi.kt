package unnamed

/** The feature flags of the user's company, as the REST API gives them. */
interface FeatureFlagServiceApi {
    suspend fun fetchResults(): ApiResult<FeatureFlags>
}
