/*
 * Collects call transcriptions for a list of call ids by repeating a paged GraphQL query until the
 * server reports no next token. Each page's items go through the voicemail mapper and build up one
 * list, which is returned as a single success. A transport exception or a page with no data ends
 * the loop with a failure. The ApolloClient is resolved through the dagger Lazy on each request.
 */
package com.garrotia.service.apigraphql.transcription

import com.garrotia.api.graphql.GetCallTranscriptionsQuery
import com.garrotia.entity.FailureReason
import com.garrotia.service.apigraphql.GqlError
import com.garrotia.service.apigraphql.hasGqlError
import com.garrotia.service.apigraphql.toFailureResult
import com.apollographql.apollo.ApolloClient
import unnamed.ApiResult
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Optional
import dagger.Lazy
import unnamed.TranscriptionDataSource
import unnamed.Transcriptions
import unnamed.VoicemailCallMapper
import unnamed.failure
import unnamed.success

class RemoteTranscriptionDataSource(
    private val transcriptionMapper: VoicemailCallMapper,
    private val apolloClient: Lazy<ApolloClient>
) : TranscriptionDataSource {
    override suspend fun fetchCalls(callIds: List<String>): ApiResult<List<Transcriptions>> {
        val baseQuery = GetCallTranscriptionsQuery(
            callUuids = Optional.present(callIds)
        )
        val allTranscriptions = mutableListOf<Transcriptions>()
        // Starts null, so the first request sends an explicit null token to ask for the first
        // page.
        var nextToken: String? = null
        do {
            val response = apolloClient.get()
                .query(baseQuery.copy(token = Optional.present(nextToken)))
                .execute()
            val exception = response.exception
            if (exception != null) return exception.toFailureResult()
            val data = response.data?.getTranscriptions
            // This return ends the function on any page unless the continue below runs first.
            return if (data != null) {
                allTranscriptions.addAll(
                    data
                        .items
                        .mapNotNull {
                            // Items for which the mapper returns null are dropped.
                            transcriptionMapper.mapVoicemail(
                                it.voicemailTranscriptionFragment,
                                it.callTranscriptionFragment
                            )
                        }
                )
                nextToken = data.pageInfo.nextToken
                // In a do-while, continue jumps to the loop condition, which is true here, so the
                // next page is fetched and the return is skipped.
                if (nextToken != null) continue
                success(allTranscriptions)
            } else {
                errorsToFailure(response.errors)
            }
        } while (nextToken != null)
        return success(allTranscriptions)
    }

    fun errorsToFailure(errors: List<Error>?): ApiResult.ApiError {
        // Only VALIDATION_ERROR gets its own message; any other error list, including null or
        // empty, yields the second message.
        return when {
            errors.hasGqlError(GqlError.VALIDATION_ERROR) -> formatFailure("Transcription Validation gql error")
            else -> formatFailure("No errors provided for transcriptions")
        }
    }

    /**
     * Both messages become FORMAT failures wrapping an IllegalArgumentException with the same
     * text.
     */
    fun formatFailure(message: String) =
        failure(IllegalArgumentException(message), message, reason = FailureReason.FORMAT)
}
