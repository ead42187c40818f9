/*
 * Fetches a call's timeline events with a GraphQL query and maps them to CallTimelineEvent values.
 * Success needs every step of the nested path down to the events list to be non-null; otherwise
 * the response exception becomes the failure, and without one an IllegalArgumentException failure
 * is returned.
 */
package com.garrotia.service.apigraphql.call

import com.garrotia.api.graphql.GetCallTimelineQuery
import com.garrotia.entity.call.CallTimelineEvent
import com.garrotia.service.apigraphql.toFailureResult
import com.apollographql.apollo.ApolloClient
import dagger.Lazy
import unnamed.ApiResult
import unnamed.CallTimelineMapper
import unnamed.CallTimelineDataSource
import unnamed.failure
import unnamed.success

class RemoteCallTimelineDataSource(
    private val apolloClient: Lazy<ApolloClient>,
    private val mapper: CallTimelineMapper
) : CallTimelineDataSource {

    override suspend fun fetchTimelineEvents(callId: String): ApiResult<List<CallTimelineEvent>> =
        GetCallTimelineQuery(callId)
            .let {
                // The client is held as a Lazy, so it is only obtained when a fetch runs.
                val response = apolloClient.get().query(it).execute()
                response.data?.getCallTimelineByCallSidV2?.callTimelineFragment?.onGetTypedCallTimelineOutputV2
                    ?.events?.let { events ->
                        mapper.mapEvents(events).success()
                    } ?: response.exception?.let {
                    it.toFailureResult()
                } ?: IllegalArgumentException("Call timeline can't be null")
                    .failure("Call timeline can't be null")
            }
}
