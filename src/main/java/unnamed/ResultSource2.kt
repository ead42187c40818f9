package unnamed

interface ResultSource2 {
    /**
     * Returns a ApiResult wrapper that callers unwrap to get FeatureFlags3.
     */
    suspend fun fetchResults(): ApiResult<FeatureFlags3>
}
