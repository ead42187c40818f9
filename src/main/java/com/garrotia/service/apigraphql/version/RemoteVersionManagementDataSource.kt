/*
 * Asks the server, through a GraphQL query, which version applies to the running app, and turns
 * the reply into an ApiResult. The query carries app version, platform and OS version, and the
 * Apollo client is fetched through the lazy provider only when a request is made.
 */
package com.garrotia.service.apigraphql.version

import com.garrotia.api.graphql.CheckVersionQuery
import com.garrotia.entity.FailureReason
import com.garrotia.service.apigraphql.toFailureResult
import com.apollographql.apollo.ApolloClient
import dagger.Lazy
import com.apollographql.apollo.api.Optional
import unnamed.ApiResult
import unnamed.RemoteConfigFetcher
import unnamed.Version
import unnamed.VersionMapper
import unnamed.failure
import unnamed.success

class RemoteVersionManagementDataSource(
    private val apolloClient: Lazy<ApolloClient>,
    private val mapper: VersionMapper
) : RemoteConfigFetcher {
    override suspend fun fetchConfig(
        appVersion: String,
        platform: String,
        osVersion: String
    ): ApiResult<Version> {
        val query = CheckVersionQuery(
            currentVersion = appVersion,
            platform = platform,
            currentOSVersion = Optional.presentIfNotNull(osVersion)
        )
        val response = apolloClient.get()
            .query(query)
            .execute()
        // A transport error arrives on the response, so it is checked before data is read.
        val exception = response.exception
        if (exception != null) {
            return exception.toFailureResult()
        }
        val version = response.data?.checkAppVersion?.version
        return if (version != null) {
            // A null from the mapper gets its own message, separate from a missing version.
            mapper.map(version)?.success()
                ?: formatFailure("Mapped version can't be null")
        } else {
            formatFailure("Version can't be null")
        }
    }

    /**
     * Both null cases share one failure tagged FORMAT, with the message used for the exception and
     * the result.
     */
    fun formatFailure(message: String) =
        failure(
            IllegalArgumentException(message),
            message,
            FailureReason.FORMAT
        )
}
