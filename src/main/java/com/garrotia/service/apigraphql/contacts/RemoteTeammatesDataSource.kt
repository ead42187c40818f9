/*
 * Looks up teammates through Apollo GraphQL queries, either one by id or as a paged text search,
 * and turns the responses into Results holding Teammate or PeopleSearchResult values. The
 * TeammateMapper converts the GraphQL items into domain Teammates. The search response is a union,
 * so its branches are checked in a fixed order: the result first, then the server-side error
 * variants, then the transport exception, and finally a FORMAT failure when nothing is present.
 */
package com.garrotia.service.apigraphql.contacts

import com.garrotia.api.graphql.GetTeammateByIdQuery
import com.garrotia.api.graphql.GetTeammatesQuery
import com.garrotia.entity.FailureReason
import com.garrotia.service.apigraphql.toFailureResult
import com.apollographql.apollo.ApolloClient
import unnamed.ApiResult
import unnamed.IdInput
import com.apollographql.apollo.api.Optional
import unnamed.PeopleSearchResult
import unnamed.Pagination
import unnamed.RemoteTeammateDataSource
import unnamed.Result
import unnamed.SearchFilter
import unnamed.LookupTeammatesInput
import unnamed.Teammate
import unnamed.TeammateMapper
import unnamed.failure
import unnamed.success
import unnamed.toStateHolder

class RemoteTeammatesDataSource(
    private val apolloClient: ApolloClient,
    private val mapper: TeammateMapper
) : RemoteTeammateDataSource {

    override suspend fun getTeammate(id: String): Result<Teammate> {
        val response = apolloClient.query(GetTeammateByIdQuery(IdInput(id))).execute()
        // onPhoneTeammate is null when the id resolves to another teammate type. That case is
        // handled like missing data, not like an error.
        val teammate = response.data?.teammateById?.onPhoneTeammate
        return when {
            teammate != null -> success(mapper.toTeammate(teammate = teammate))
            response.exception != null -> response.exception!!.toFailureResult()
            else -> failure(
                IllegalArgumentException("Can't get teammate because data is null"),
                "Can't get teammate because data is null",
                FailureReason.FORMAT
            )
        }
    }

    /**
     * Requests at most 50 teammates per page. The returned nextToken lets the caller fetch the
     * next page.
     */
    override suspend fun searchTeammates(searchQuery: String, nextToken: String?): Result<PeopleSearchResult> {
        // A null nextToken is left absent by presentIfNotNull, which requests the first page. The
        // returned pageInfo.nextToken is passed back unchanged.
        val response = apolloClient
            .query(
                GetTeammatesQuery(
                    input = LookupTeammatesInput(
                        searchFilter = Optional.present(SearchFilter(searchQuery.toStateHolder())),
                        pagination = Pagination(
                            limit = 50,
                            nextToken = Optional.presentIfNotNull(nextToken)
                        )
                    )
                )
            )
            .execute()
        val lookupTeammatesResult = response.data?.lookupTeammates
        // Data variants are checked before response.exception, so a typed server error is reported
        // even when a transport exception is also set.
        return when {
            lookupTeammatesResult?.onLookupTeammatesResult != null -> success(
                value = PeopleSearchResult(
                    teammates = lookupTeammatesResult.onLookupTeammatesResult.items.map { mapper.toTeammate(it) },
                    nextToken = lookupTeammatesResult.onLookupTeammatesResult.pageInfo.nextToken,
                )
            )
            lookupTeammatesResult?.onGenericException != null -> lookupTeammatesResult.onGenericException.toNetworkError()
            lookupTeammatesResult?.onUserInputException != null -> lookupTeammatesResult.onUserInputException.toNetworkError()
            response.exception != null -> response.exception!!.toFailureResult()
            else -> failure(
                IllegalArgumentException("Can't get teammates because data is null"),
                "Can't get teammates because data is null",
                FailureReason.FORMAT
            )
        }
    }

    /**
     * Both the generic and the user-input server errors become NETWORK failures. The server's
     * message is used as both the Throwable message and the failure text.
     */
    private fun GetTeammatesQuery.OnGenericException.toNetworkError(): ApiResult.Failure =
        failure(Throwable(message), message, FailureReason.NETWORK)

    private fun GetTeammatesQuery.OnUserInputException.toNetworkError(): ApiResult.Failure =
        failure(Throwable(message), message, FailureReason.NETWORK)

    companion object
}
