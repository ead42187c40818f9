package unnamed

/**
 * Both calls suspend, so lookups and refreshes must run in a coroutine.
 */
interface FeatureFlagStore {
    suspend fun isFeatureEnabled(featureKey: String): Boolean
    suspend fun refresh()
}
