/*
 * Fetches feature flags from the remote service and returns one ApiResult: the mapped flags on
 * success, or a result built from the IO failure or from the response.
 */
package com.garrotia.api.rest.featureflag

import java.io.IOException
import unnamed.ApiResult
import unnamed.ApiResult.ApiSuccess
import unnamed.ResponseResultMapper
import unnamed.FeatureFlagApi
import unnamed.FeatureFlagServiceApi
import unnamed.FeatureFlags
import unnamed.RemoteFeatureFlagMapper

class RemoteFeatureFlagDataSource(
    private val mapper: RemoteFeatureFlagMapper,
    private val service: FeatureFlagApi
) : FeatureFlagServiceApi {

    override suspend fun fetchResults(): ApiResult<FeatureFlags> {
        // Only IOException is caught, and it returns at once, so no response is inspected.
        val response = try {
            service.fetchFeatureFlags()
        } catch (e: IOException) {
            return ResponseResultMapper.fromException(e)
        }
        // A null body falls through to the response-based result rather than a success.
        return response.body()?.let { flags ->
            ApiSuccess(mapper.map(flags))
        } ?: ResponseResultMapper.fromResponse(response)
    }
}
