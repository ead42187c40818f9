/*
 * Fetches one page of approved templates for a WABA id through an Apollo GraphQL query and turns
 * the response into an ApiResult. Input fields are wrapped in Optional so that a null category or
 * token is left out of the request. The response is checked in a fixed order: transport exception,
 * then a templates payload, then a generic-exception result, then the GraphQL error list.
 */
package com.garrotia.service.apigraphql.template

import com.garrotia.api.graphql.ListTemplatesQuery
import com.garrotia.api.graphql.type.TemplateStatus
import com.garrotia.entity.FailureReason
import com.garrotia.entity.template.TemplateCategory
import com.garrotia.service.apigraphql.toFailureResult
import com.apollographql.apollo.ApolloClient
import unnamed.ApiResult
import unnamed.ListTemplatesInput
import com.apollographql.apollo.api.Optional
import unnamed.SupportedTemplateTypes
import unnamed.TemplateMapper2
import unnamed.TemplatePage
import unnamed.TemplateRemoteDataSource
import unnamed.failure
import unnamed.success

class RemoteTemplateDataSource(
    private val apolloClient: ApolloClient,
    private val mapper: TemplateMapper2,
) : TemplateRemoteDataSource {

    override suspend fun getTemplates(
        wabaId: String,
        category: TemplateCategory?,
        nextToken: String?,
    ): ApiResult<TemplatePage> {
        val listTemplatesData = apolloClient.query(
            ListTemplatesQuery(
                input = ListTemplatesInput(
                    wabaId = wabaId,
                    category = category?.let { Optional.presentIfNotNull(mapper.toApiCategory(it)) } ?: Optional.absent(),
                    supportedTypes = Optional.presentIfNotNull(SupportedTemplateTypes.All),
                    status = Optional.presentIfNotNull(TemplateStatus.APPROVED),
                    token = Optional.presentIfNotNull(nextToken),
                )
            )
        ).execute()

        val listTemplates = listTemplatesData.data?.listTemplates
        val exception = listTemplatesData.exception
        // The exception is checked before the data because a failed request has no usable payload.
        if (exception != null)
            return exception.toFailureResult()

        // A response whose templates list is null does not return here and falls through to the
        // checks below.
        listTemplates?.onListTemplatesResponse?.let { response ->
            response.templates?.let { templates ->
                return success(
                    value = TemplatePage(
                        templates = templates.map(mapper::toApiTemplate),
                        currentToken = response.pageInfo?.currentToken,
                        nextToken = response.pageInfo?.nextToken,
                    )
                )
            }
        }

        listTemplates?.onGenericException?.let { return it.toNetworkFailure() }

        // With no error list the message becomes "Can't get templates: Unknown GraphQL error";
        // several errors are joined with commas.
        val gqlErrors = listTemplatesData.errors?.joinToString { it.message } ?: "Unknown GraphQL error"
        return failure(
            error = IllegalArgumentException("Can't get templates: $gqlErrors"),
            message = "Can't get templates: $gqlErrors",
            reason = FailureReason.FORMAT,
        )
    }

    /**
     * Maps a server-reported generic exception to a NETWORK failure, using its message as both the
     * thrown error and the text.
     */
    fun ListTemplatesQuery.OnGenericException.toNetworkFailure(): ApiResult.ApiError =
        failure(
            error = Throwable(message),
            message = message,
            reason = FailureReason.NETWORK,
        )

    companion object
}
