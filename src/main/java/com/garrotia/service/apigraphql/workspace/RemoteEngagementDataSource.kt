/*
 * Fetches pages of a workspace conversation's engagements over GraphQL with Apollo, streams
 * created and updated engagements through subscriptions, and turns each engagement into a ChatItem
 * through RemoteModelMapper. The two query methods build the same pagination input, execute the
 * query, then choose a result in a fixed order: an Apollo exception, then a paginated fragment
 * passed to mapPaginatedEngagements, then a user-input error, and otherwise a FORMAT failure. The
 * two subscription methods add applyRetryPolicy to the flow, log and skip responses that carry an
 * exception, and map the first fragment type they find. The class keeps no mutable state between
 * calls; each call builds its own query from the constructor's collaborators.
 */
package com.garrotia.service.apigraphql.workspace

import com.garrotia.api.graphql.GetConversationEngagementsByLineIdAndPhoneNumberQuery
import com.garrotia.api.graphql.GetConversationEngagementsQuery
import com.garrotia.api.graphql.OnWorkspaceEngagementCreatedSubscription
import com.garrotia.api.graphql.OnWorkspaceEngagementUpdatedSubscription
import com.garrotia.entity.FailureReason
import com.garrotia.entity.reference.LineId
import com.garrotia.service.apigraphql.applyRetryPolicy
import com.garrotia.service.apigraphql.toFailureResult
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import unnamed.ApiResult
import unnamed.ApiResult.ApiSuccess
import unnamed.ChatItem
import unnamed.ConversationIdInput
import unnamed.EngagementDataSource
import unnamed.GarrotiaWorkspaceEngagementsInput
import unnamed.GraphQlErrorResults
import unnamed.EngagementPage
import unnamed.EngagementUpdatedSubscriptionFilterInput
import unnamed.Logger
import unnamed.PaginatedEngagementsFragment
import unnamed.Pagination
import unnamed.RemoteModelMapper
import unnamed.failure
import unnamed.success

internal class RemoteEngagementDataSource(
    private val apolloClient: ApolloClient,
    private val mapper: RemoteModelMapper,
    private val logger: Logger,
) : EngagementDataSource {

    /**
     * A null conversationId goes to the query as an empty id, with no local check.
     */
    override suspend fun getEngagements(
        conversationId: String?,
        nextToken: String?,
    ): ApiResult<EngagementPage> {
        // The page size is fixed at NUM_MESSAGES_PER_PAGE. A null nextToken becomes an absent
        // Optional, so the token is left out of the variables rather than sent as null.
        val query = GetConversationEngagementsQuery(
            conversationId = conversationId.orEmpty(),
            engementInput = GarrotiaWorkspaceEngagementsInput(
                pagination = Optional.present(Pagination(
                    limit = NUM_MESSAGES_PER_PAGE,
                    nextToken = Optional.presentIfNotNull(nextToken),
                )),
            ),
        )
        // Failures are read from apolloResponse.exception below rather than caught here, so a
        // transport error still reaches the when block as a response.
        val apolloResponse = apolloClient.query(query).execute()
        // engagements is null when there is no data, or when the returned conversation is not the
        // onGarrotiaWorkspaceConversation type.
        val engagements = apolloResponse.data?.getGarrotiaWorkspaceConversation
            ?.onGarrotiaWorkspaceConversation?.engagements

        // The exception is checked first, so partial data is never mapped when the request failed.
        // For example, if data is null and errors holds two entries, the else branch joins both
        // into the message; if errors is null, the text ends in "Errors: null".
        return when {
            apolloResponse.exception != null -> toFailureResult(apolloResponse.exception!!)
            engagements?.paginatedEngagementsFragment != null ->
                mapPaginatedEngagements(engagements.paginatedEngagementsFragment)
            // A user-input error is used only when no paginated fragment came back.
            engagements?.userInputExceptionFragment != null ->
                GraphQlErrorResults.userInput(engagements.userInputExceptionFragment)
            else -> failure(
                reason = FailureReason.FORMAT,
                error = IllegalArgumentException(
                    "Can't get engagement because data is null or invalid. Errors: ${
                        apolloResponse.errors?.joinToString()
                    }",
                ),
                message = "Can't get engagements because data is null or invalid",
            )
        }
    }

    /**
     * The returned flow is cold: the subscription starts only when a collector starts it, and each
     * collection opens its own subscription.
     */
    override fun subscribeToEngagementUpdate(conversationId: String): Flow<ChatItem> {
        val engagementsFlow: Flow<ApolloResponse<OnWorkspaceEngagementUpdatedSubscription.Data>> =
            apolloClient
                .subscription(
                    OnWorkspaceEngagementUpdatedSubscription(
                        EngagementUpdatedSubscriptionFilterInput(
                            conversationID = conversationId,
                        ),
                    ),
                )
                .toFlow()
                .applyRetryPolicy()

        // Returning null from mapNotNull drops that response without ending the flow, so one bad
        // event does not stop later updates.
        return engagementsFlow.mapNotNull { response ->
            if (response.exception != null) {
                logger.warning("Error receiving engagement update: ${response.exception}")
                return@mapNotNull null
            }

            val engagement = response.data?.onGarrotiaWorkspaceEngagementUpdated?.engagement
            // Only the first non-null fragment in this order is mapped. If both the call and
            // message fragments were present, only mapEngagement would run. The branch-out child
            // fragment is tested before the plain branch-out one.
            when {
                engagement?.callEngagementFragment != null ->
                    mapper.mapEngagement(engagement.callEngagementFragment)
                engagement?.messageEngagementFragment != null ->
                    mapper.mapEngagementMessage(engagement.messageEngagementFragment)
                engagement?.assignEngagementFragment != null ->
                    mapper.mapAssignEngagement(engagement.assignEngagementFragment)
                engagement?.unassignEngagementFragment != null ->
                    mapper.mapEngagementUnassign(engagement.unassignEngagementFragment)
                engagement?.branchOutChildEngagementFragment != null ->
                    mapper.mapBranchOutChildEngagement(engagement.branchOutChildEngagementFragment)
                engagement?.branchOutEngagementFragment != null ->
                    mapper.mapEngagementBranchOut(engagement.branchOutEngagementFragment)
                engagement?.conversationClosedEngagementFragment != null ->
                    mapper.mapClosedEngagement(engagement.conversationClosedEngagementFragment)
                engagement?.conversationReopenedEngagementFragment != null ->
                    mapper.mapEngagementReopen(engagement.conversationReopenedEngagementFragment)
                // Only this case is logged. A response with neither data nor exception, or an
                // engagement that matches none of the fragments above, falls to else and is
                // dropped without a log.
                engagement == null && response.data != null -> {
                    logger.verbose("Received engagement update with null engagement data for conversation $conversationId")
                    null
                }
                else -> null
            }
        }
    }

    /**
     * Works like subscribeToEngagementUpdate, but listens for created engagements and filters by a
     * ConversationIdInput.
     */
    override fun subscribeToNewEngagement(conversationId: String): Flow<ChatItem> {
        val subscriptionFlow =
            apolloClient
                .subscription(
                    OnWorkspaceEngagementCreatedSubscription(
                        filters = ConversationIdInput(conversationId = conversationId),
                    ),
                )
                .toFlow()
                .applyRetryPolicy()

        // A response that carries an exception is logged as a warning and skipped, and the flow
        // keeps collecting.
        return subscriptionFlow.mapNotNull { response ->
            if (response.exception != null) {
                logger.warning("Error receiving new engagement update: ${response.exception}")
                return@mapNotNull null
            }

            val engagement = response.data?.onGarrotiaWorkspaceEngagementCreated?.engagement
            // Uses the same fragment order as the update subscription, so a created engagement and
            // an updated one of the same type map to the same ChatItem kind.
            when {
                engagement?.callEngagementFragment != null ->
                    mapper.mapEngagement(engagement.callEngagementFragment)
                engagement?.messageEngagementFragment != null ->
                    mapper.mapEngagementMessage(engagement.messageEngagementFragment)
                engagement?.assignEngagementFragment != null ->
                    mapper.mapAssignEngagement(engagement.assignEngagementFragment)
                engagement?.unassignEngagementFragment != null ->
                    mapper.mapEngagementUnassign(engagement.unassignEngagementFragment)
                engagement?.branchOutChildEngagementFragment != null ->
                    mapper.mapBranchOutChildEngagement(engagement.branchOutChildEngagementFragment)
                engagement?.branchOutEngagementFragment != null ->
                    mapper.mapEngagementBranchOut(engagement.branchOutEngagementFragment)
                engagement?.conversationClosedEngagementFragment != null ->
                    mapper.mapClosedEngagement(engagement.conversationClosedEngagementFragment)
                engagement?.conversationReopenedEngagementFragment != null ->
                    mapper.mapEngagementReopen(engagement.conversationReopenedEngagementFragment)
                // Verbose log only when data arrived without an engagement; an unmatched
                // engagement type is dropped silently by else.
                engagement == null && response.data != null -> {
                    logger.verbose("Received subscription update with null engagement data for conversation $conversationId")
                    null
                }
                else -> null
            }
        }
    }

    /**
     * Not part of EngagementDataSource. This finds the conversation by line and phone number
     * instead of by id, and passes a null phoneNumber as an empty one.
     */
    suspend fun getEngagements(
        lineId: LineId,
        phoneNumber: String?,
        nextToken: String?,
    ): ApiResult<EngagementPage> {
        // The line id is sent as its asString form. The pagination input is built the same way as
        // in the conversation-id query, so both return pages of at most 25.
        val query = GetConversationEngagementsByLineIdAndPhoneNumberQuery(
            lineID = lineId.asString(),
            phoneNumber = phoneNumber.orEmpty(),
            engementInput = GarrotiaWorkspaceEngagementsInput(
                pagination = Optional.present(Pagination(
                    limit = NUM_MESSAGES_PER_PAGE,
                    nextToken = Optional.presentIfNotNull(nextToken),
                )),
            ),
        )
        val apolloResponse = apolloClient.query(query).execute()
        // Reads the same engagements shape as the other query, so the when block below can use the
        // same branches and the same shared mapper.
        val engagements = apolloResponse.data?.garrotiaWorkspaceConversationByLineIdAndPhoneNumber
            ?.onGarrotiaWorkspaceConversation
            ?.engagements

        return when {
            apolloResponse.exception != null -> toFailureResult(apolloResponse.exception!!)
            engagements?.paginatedEngagementsFragment != null ->
                mapPaginatedEngagements(engagements.paginatedEngagementsFragment)
            engagements?.userInputExceptionFragment != null ->
                GraphQlErrorResults.userInput(engagements.userInputExceptionFragment)
            else -> failure(
                reason = FailureReason.FORMAT,
                error = IllegalArgumentException(
                    "Can't get engagement because data is null or invalid. Errors: ${
                        apolloResponse.errors?.joinToString()
                    }",
                ),
                message = "Can't get engagements because data is null or invalid",
            )
        }
    }

    /**
     * Shared by both getEngagements overloads. Null items and items with no known fragment are
     * dropped, so a page can hold fewer entries than the server returned. For example, 25 items
     * with 2 unrecognised ones give 23 engagements, while the tokens still come from pageInfo
     * unchanged.
     */
    fun mapPaginatedEngagements(
        paginatedEngagements: PaginatedEngagementsFragment,
    ): ApiSuccess<EngagementPage> {
        return paginatedEngagements.items
            .mapNotNull { item ->
                when {
                    // Fragments are tested in the same order as in the subscriptions, so each item
                    // maps to at most one ChatItem.
                    item?.callEngagementFragment != null -> mapper.mapEngagement(item.callEngagementFragment)
                    item?.messageEngagementFragment != null -> mapper.mapEngagementMessage(item.messageEngagementFragment)
                    item?.assignEngagementFragment != null -> mapper.mapAssignEngagement(item.assignEngagementFragment)
                    item?.unassignEngagementFragment != null -> mapper.mapEngagementUnassign(item.unassignEngagementFragment)
                    item?.branchOutChildEngagementFragment != null ->
                        mapper.mapBranchOutChildEngagement(item.branchOutChildEngagementFragment)
                    item?.branchOutEngagementFragment != null -> mapper.mapEngagementBranchOut(item.branchOutEngagementFragment)
                    item?.conversationClosedEngagementFragment != null ->
                        mapper.mapClosedEngagement(item.conversationClosedEngagementFragment)
                    item?.conversationReopenedEngagementFragment != null ->
                        mapper.mapEngagementReopen(item.conversationReopenedEngagementFragment)
                    else -> null
                }
            }.let {
                // currentToken and nextToken are copied from pageInfo even when the mapped list is
                // empty, so paging can go on past a page whose items were all dropped.
                EngagementPage(
                    engagements = it,
                    currentToken = paginatedEngagements.pageInfo.currentToken,
                    nextToken = paginatedEngagements.pageInfo.nextToken,
                )
            }.let {
                // The result is always a success, because all failure cases are handled before
                // this method is called.
                success(it)
            }
    }

    companion object {

        /**
         * Page size for both getEngagements queries; changing it changes how many items each page
         * request asks for.
         */
        private const val NUM_MESSAGES_PER_PAGE = 25
    }
}
