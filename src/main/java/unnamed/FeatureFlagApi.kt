/*
 * Retrofit endpoint that fetches feature flags, returning the Response so callers can check HTTP
 * status.
 */
package unnamed

import com.garrotia.api.rest.featureflag.model.RemoteFeatureFlag
import retrofit2.Response
import retrofit2.http.GET

interface FeatureFlagApi {
    @GET("/v3/feature_flags")
    suspend fun fetchFeatureFlags(): Response<RemoteFeatureFlag>
}
