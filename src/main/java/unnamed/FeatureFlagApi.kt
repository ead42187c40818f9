package unnamed

import com.garrotia.api.rest.featureflag.model.RemoteFeatureFlag

interface FeatureFlagApi {
    /**
     * Fetches the remote feature flags in a single GET request.
     */
    @GetEndpoint("/v3/feature_flags")
    suspend fun fetchFeatureFlags(): ApiResponse<RemoteFeatureFlag>
}
