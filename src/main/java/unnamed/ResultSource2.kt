package unnamed

interface ResultSource2 {
    /**
     * Returns a Result2 wrapper that callers unwrap to get FeatureFlags3.
     */
    suspend fun fetchResults(): Result2<FeatureFlags3>
}
