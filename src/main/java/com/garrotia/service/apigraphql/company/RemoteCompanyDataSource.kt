/*
 * Links tags to calls and reads tag and team definitions through GraphQL, returning ApiResult
 * values. Each method executes one Apollo operation and treats non-null response data as success.
 * If data is null it returns the response exception as a failure, and only when that is also
 * absent does it build a FORMAT failure from the GraphQL errors via tagsFailure or teamsFailure,
 * which share createFailure.
 */
package com.garrotia.service.apigraphql.company

import com.garrotia.api.graphql.GetTeamsQuery
import com.garrotia.api.graphql.TagsQuery
import com.garrotia.api.graphql.UpdateCallTagsMutation
import com.garrotia.entity.FailureReason
import com.garrotia.service.apigraphql.GqlError
import com.garrotia.service.apigraphql.hasGqlError
import com.garrotia.service.apigraphql.toFailureResult
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import unnamed.ApiResult
import unnamed.CallTagsRepository
import unnamed.CompanyMapper
import unnamed.LinkTagsToCallInput
import unnamed.Tag
import unnamed.Team
import unnamed.failure
import unnamed.success

class RemoteCompanyDataSource(
    private val apolloClient: ApolloClient,
    private val mapper: CompanyMapper
) : CallTagsRepository {

    override suspend fun addCallTags(callId: String, tags: List<Tag>): ApiResult<Unit> =
        LinkTagsToCallInput(callId, tags.map { it.id }).let {
            val response = apolloClient.mutation(UpdateCallTagsMutation(it)).execute()
            // Any non-null data counts as success; the payload itself is not inspected.
            if (response.data != null) {
                Unit.success()
            } else {
                response.exception?.let {
                    it.toFailureResult()
                } ?: tagsFailure(response.errors)
            }
        }

    override suspend fun getTagDefinitions(): ApiResult<List<Team>> =
        GetTeamsQuery(limit = Optional.present(TAG_GROUP_LIMIT)).let {
            val response = apolloClient.query(it).execute()
            val data = response.data

            if (data != null) {
                // Null entries are dropped, and a missing teams or items field gives an empty list
                // that is still a success.
                data.getTeams?.items?.filterNotNull()?.map(mapper::mapTeam).orEmpty().success()
            } else {
                response.exception?.let {
                    it.toFailureResult()
                } ?: teamsFailure(response.errors)
            }
        }

    override suspend fun getTags(): ApiResult<List<Tag>> =
        TagsQuery().let {
            val response = apolloClient.query(it).execute()
            val data = response.data

            if (data != null) {
                data.company?.tags?.filterNotNull()?.map(mapper::mapColorTag).orEmpty().success()
            } else {
                response.exception?.let {
                    it.toFailureResult()
                } ?: tagsFailure(response.errors)
            }
        }

    fun tagsFailure(errors: List<com.apollographql.apollo.api.Error>?) =
        if (errors.hasGqlError(GqlError.VALIDATION_ERROR)) {
            createFailure("Tags Validation gql error")
        } else {
            createFailure("No errors provided for tags")
        }

    fun teamsFailure(errors: List<com.apollographql.apollo.api.Error>?) =
        if (errors.hasGqlError(GqlError.VALIDATION_ERROR)) {
            createFailure("Teams Validation gql error")
        } else {
            createFailure("No errors provided for teams")
        }

    fun createFailure(message: String) =
        IllegalArgumentException(message).failure(message, FailureReason.FORMAT)

    companion object {
        // Passed as the limit argument of the teams query.
        private const val TAG_GROUP_LIMIT = 10000
    }
}
