/*
 * Implements the conversation repository on top of an Apollo GraphQL client. Each suspend method
 * builds one generated query or mutation, executes it once and turns the response into a Result.
 * Each Flow method opens a subscription, applies the shared retry policy and maps frames through
 * the mapper. Request methods share one decision order: a transport exception goes to
 * toFailureResult, a success fragment becomes success, typed error fragments go to
 * GraphQlErrorResults or a specific failure, and anything else becomes a FORMAT failure carrying
 * the joined GraphQL error messages. The class holds only its injected collaborators and a
 * constant, so calls need no particular order.
 */
package com.garrotia.service.apigraphql.workspace

import com.garrotia.api.graphql.AssignWorkspaceConversationMutation
import com.garrotia.api.graphql.BranchOutAgentConversationMutation
import com.garrotia.api.graphql.BulkCloseWorkspaceConversationsMutation
import com.garrotia.api.graphql.BulkReadWorkspaceConversationsMutation
import com.garrotia.api.graphql.BulkReopenWorkspaceConversationsMutation
import com.garrotia.api.graphql.BulkUnreadWorkspaceConversationsMutation
import com.garrotia.api.graphql.CloseWorkspaceConversationMutation
import com.garrotia.api.graphql.CloseWorkspaceConversationWithCallIdMutation
import com.garrotia.api.graphql.GetConversationCustomerServiceWindowClosingTimeQuery
import com.garrotia.api.graphql.GetUnreadWorkspaceConversationsCountQuery
import com.garrotia.api.graphql.GetWorkspaceConversationByLineIdAndPhoneNumberQuery
import com.garrotia.api.graphql.GetWorkspaceConversationQuery
import com.garrotia.api.graphql.GetWorkspaceConversationsQuery
import com.garrotia.api.graphql.MarkWorkspaceConversationAsReadMutation
import com.garrotia.api.graphql.MarkWorkspaceConversationAsUnreadMutation
import com.garrotia.api.graphql.OnGarrotiaWorkspaceConversationUpdatedSubscription
import com.garrotia.api.graphql.OnGarrotiaWorkspaceInboxUpdatedSubscription
import com.garrotia.api.graphql.OnWorkspaceConversationDeletedSubscription
import com.garrotia.api.graphql.ReopenWorkspaceConversationMutation
import com.garrotia.api.graphql.UnassignWorkspaceConversationMutation
import com.garrotia.api.graphql.UnreadWorkspaceConversationsCountSubscription
import com.garrotia.entity.FailureReason
import com.garrotia.entity.conversation.InvalidPhoneNumberException
import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.ConversationUpdate
import com.garrotia.service.apigraphql.applyRetryPolicy
import com.garrotia.service.apigraphql.toFailureResult
import com.apollographql.apollo.ApolloClient
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import unnamed.BooleanResultFragment
import unnamed.CallLogger
import unnamed.ComparisonFilterInput
import unnamed.Conversation
import unnamed.ConversationFilter
import unnamed.ConversationId
import unnamed.ConversationPage
import unnamed.ConversationRepository
import unnamed.WorkspaceConversationMapper
import unnamed.ConversationUpdatedFilterInput
import unnamed.ConversationsPageRequest
import unnamed.GraphQlErrorResults
import unnamed.Logger
import unnamed.Result
import unnamed.UnreadCountUpdate
import unnamed.UserRepository
import unnamed.failure
import unnamed.success
import unnamed.toOptional

/**
 * The mapper turns domain filters into GraphQL inputs and returned fragments into Conversation and
 * ConversationUpdate values. The logger records unauthorized access, swallowed errors and close
 * warnings.
 */
class RemoteWorkspaceConversationDataSource(
  private val apolloClient: ApolloClient,
  private val mapper: WorkspaceConversationMapper,
  private val logger: Logger,
  private val userRepository: UserRepository,
  private val monitor: CallLogger
) : ConversationRepository {

  /**
   * Checks run in this order: a transport exception first, then the count fragment, then a generic
   * exception fragment, then the fallback FORMAT failure.
   */
  override suspend fun getUnreadConversationCount(): Result<Int> {
    val query = GetUnreadWorkspaceConversationsCountQuery()
    val response = apolloClient.query(query).execute()
    val doc = response.data

    // Reading the field before the exception check has no effect on the outcome, because nothing
    // is returned from it until a transport exception has been ruled out.
    val unread = doc?.getUnreadGarrotiaWorkspaceConversationsCount
    response.exception?.let { return toFailureResult(it) }
    unread?.unreadConversationsCountResultFragment?.let { return success(it.totalUnreadConversationsCount) }

    unread?.genericExceptionFragment?.let { return GraphQlErrorResults.generic(it) }

    // This fallback is repeated in every request method. Messages are joined with the default
    // comma-space separator, so errors "a" and "b" give "a, b". A null error list gives the fixed
    // text, but an empty list gives an empty string.
    val graphqlError =
      response.errors?.joinToString(transform = { it.message }) ?: "Unknown GraphQL error"
    val message = "Can't get unread conversation count: $graphqlError"
    // The same text is used as the exception message and the result message, with reason FORMAT.
    return failure(IllegalArgumentException(message), message, FailureReason.FORMAT)
  }

  /**
   * A success fragment is mapped with mapper.fetchConversation. An unauthorized fragment is logged
   * and handed to GraphQlErrorResults. Any other shape becomes a FORMAT failure.
   */
  override suspend fun getConversation(conversationId: ConversationId): Result<Conversation> {
    val query = GetWorkspaceConversationQuery(conversationId = conversationId.value)
    val response = apolloClient.query(query).execute()
    val doc = response.data
    response.exception?.let { return toFailureResult(it) }

    val conversation =
      doc?.conversation?.workspaceConversationWithUnreadFragment
        ?: run {
          doc?.conversation?.unauthorizedExceptionFragment?.let {
            logger.warning("Unauthorized access to conversation conversationId= $conversationId")
            return GraphQlErrorResults.unauthorized(it)
          }
          val graphqlError =
            response.errors?.joinToString(transform = { it.message }) ?: "Unknown GraphQL error"
          val message = "Can't get conversation ${conversationId.value}: $graphqlError"
          return failure(IllegalArgumentException(message), message, FailureReason.FORMAT)
        }

    return success(mapper.fetchConversation(conversation))
  }

  /**
   * Returns only the id taken from the returned conversation fragment, not a mapped Conversation.
   */
  override suspend fun branchOutConversation(
    conversationId: ConversationId,
    lineId: LineId
  ): Result<ConversationId> {
    // The line id value is sent as a string through toString, while the conversation id is sent as
    // its raw value.
    val mutation = BranchOutAgentConversationMutation(
      conversationId.value,
      lineId.value.toString()
    )
    val response = apolloClient.mutation(mutation).execute()
    response.exception?.let { return toFailureResult(it) }
    val doc = response.data

    // All three nested fragments must be present. If any is absent, the method falls through to
    // the GraphQL error fallback, which here uses IllegalStateException rather than
    // IllegalArgumentException.
    val conversation =
      doc?.branchOutAgentWorkspaceConversation?.workspaceConversationWithUnreadFragment?.workspaceConversationFragment
    if (conversation != null) {
      val nullIdMessage = "Can't branch out conversation ${conversationId.value} because of null id"
      return conversation.conversationId.let {
        success(ConversationId(it))
      }
        ?: failure(IllegalStateException(nullIdMessage), nullIdMessage, FailureReason.FORMAT)
    }

    val graphqlError =
      response.errors?.joinToString(transform = { it.message }) ?: "Unknown GraphQL error"
    val message = "Can't branch out conversation ${conversationId.value}: $graphqlError"
    return failure(IllegalStateException(message), message, FailureReason.FORMAT)
  }

  /**
   * The agent id is passed through as given. Success is judged only by whether a conversation
   * fragment came back, and its contents are discarded.
   */
  override suspend fun assignConversation(
    conversationId: ConversationId,
    agentId: String
  ): Result<Unit> {
    val mutation =
      AssignWorkspaceConversationMutation(ID = conversationId.value, agentID = agentId)
    val response = apolloClient.mutation(mutation).execute()
    val doc = response.data

    val conversation = doc?.assignGarrotiaWorkspaceConversation
    response.exception?.let { return toFailureResult(it) }
    if (conversation?.workspaceConversationWithUnreadFragment != null) return success(Unit)

    val graphqlError =
      response.errors?.joinToString(transform = { it.message }) ?: "Unknown GraphQL error"
    val message = "Can't assign conversation ${conversationId.value}: $graphqlError"
    return failure(IllegalArgumentException(message), message, FailureReason.FORMAT)
  }

  /**
   * The error fragments are tried in order after the success fragment: user input first, then
   * unauthorized, then the generic fallback.
   */
  override suspend fun getConversationByLineIdAndPhoneNumber(
    lineId: LineId,
    phoneNumber: String
  ): Result<Conversation> {
    val query = GetWorkspaceConversationByLineIdAndPhoneNumberQuery(
      lineID = lineId.value.toString(),
      phoneNumber = phoneNumber
    )
    val response = apolloClient.query(query).execute()
    val doc = response.data
    response.exception?.let { return toFailureResult(it) }

    val conversation =
      doc?.garrotiaWorkspaceConversationByLineIdAndPhoneNumber?.workspaceConversationWithUnreadFragment
        ?: run {
          // A user-input fragment becomes InvalidPhoneNumberException carrying the server's
          // message, with reason NETWORK rather than FORMAT.
          doc?.garrotiaWorkspaceConversationByLineIdAndPhoneNumber?.userInputExceptionFragment?.let {
            return failure(InvalidPhoneNumberException(), it.message, FailureReason.NETWORK)
          }
          doc?.garrotiaWorkspaceConversationByLineIdAndPhoneNumber?.unauthorizedExceptionFragment?.let {
            // The warning includes the phone number and line id as given by the caller.
            logger.warning("Unauthorized access to conversation lineId=$lineId phoneNumber=$phoneNumber")
            return GraphQlErrorResults.unauthorized(it)
          }
          val graphqlError =
            response.errors?.joinToString(transform = { it.message }) ?: "Unknown GraphQL error"
          val message = "Can't get conversation by line $lineId and phone $phoneNumber: $graphqlError"
          return failure(IllegalArgumentException(message), message, FailureReason.FORMAT)
        }

    return success(mapper.fetchConversation(conversation))
  }

  /**
   * Success means only that a conversation fragment came back. The mapped conversation is not
   * returned.
   */
  override suspend fun reopenConversation(conversationId: ConversationId): Result<Unit> {
    val mutation = ReopenWorkspaceConversationMutation(ID = conversationId.value)
    val response = apolloClient.mutation(mutation).execute()
    val doc = response.data

    val conversation =
      doc?.reopenGarrotiaWorkspaceConversation?.workspaceConversationWithUnreadFragment
    response.exception?.let { return toFailureResult(it) }
    if (conversation != null) return success(Unit)

    val graphqlError =
      response.errors?.joinToString(transform = { it.message }) ?: "Unknown GraphQL error"
    val message = "Can't reopen conversation ${conversationId.value}: $graphqlError"
    return failure(IllegalArgumentException(message), message, FailureReason.FORMAT)
  }

  /**
   * The result must be a boolean fragment whose value is true. Any other response falls through to
   * the fallback.
   */
  override suspend fun markConversationAsUnread(conversationId: ConversationId): Result<Unit> {
    val mutation =
      MarkWorkspaceConversationAsUnreadMutation(ID = conversationId.value)
    val response = apolloClient.mutation(mutation).execute()
    val doc = response.data

    val result = doc?.markGarrotiaWorkspaceConversationAsUnread
    response.exception?.let { return toFailureResult(it) }
    // A boolean result of false does not return here. It reaches the fallback, so with no server
    // errors the failure reads "Unknown GraphQL error".
    result?.booleanResultFragment
      ?.let { if (it.result) return success(Unit) }

    val graphqlError =
      response.errors?.joinToString(transform = { it.message })
        ?: "Unknown GraphQL error"
    val message = "Can't mark conversation ${conversationId.value} as unread: $graphqlError"
    return failure(IllegalArgumentException(message), message, FailureReason.FORMAT)
  }

  /**
   * Follows the same presence check as reopenConversation and closeConversation.
   */
  override suspend fun unassignConversation(conversationId: ConversationId): Result<Unit> {
    val mutation =
      UnassignWorkspaceConversationMutation(ID = conversationId.value)
    val response = apolloClient.mutation(mutation).execute()
    val doc = response.data

    val conversation =
      doc?.unassignGarrotiaWorkspaceConversation?.workspaceConversationWithUnreadFragment
    response.exception?.let { return toFailureResult(it) }
    if (conversation != null) return success(Unit)

    val graphqlError =
      response.errors?.joinToString(transform = { it.message }) ?: "Unknown GraphQL error"
    val message = "Can't unassign conversation ${conversationId.value}: $graphqlError"
    return failure(IllegalArgumentException(message), message, FailureReason.FORMAT)
  }

  /**
   * mapper.searchConversations combines the filters and the optional search term into the query
   * input before paging parameters are added.
   */
  override suspend fun getConversations(
    filters: ConversationFilter,
    searchTerm: String?,
    nextToken: String?
  ): Result<ConversationPage> {
    val input = mapper.searchConversations(filters, searchTerm)
    // Every request asks for at most PAGINATION_LIMIT items. The caller's nextToken, including
    // null, is forwarded through toOptional unchanged.
    val query = GetWorkspaceConversationsQuery(
      filters = input.toOptional(),
      pageRequest = ConversationsPageRequest(
        limit = PAGINATION_LIMIT.toOptional(),
        nextToken = nextToken.toOptional()
      ).toOptional()
    )
    val response = apolloClient.query(query).execute()
    val doc = response.data
    response.exception?.let { return toFailureResult(it) }

    val page =
      doc?.getGarrotiaWorkspaceConversations?.onPaginatedConversations
        ?: run {
          // A generic exception fragment is not reported as a failure. It is logged and returned
          // as an empty page with both tokens null, so callers see no items and no further page.
          doc?.getGarrotiaWorkspaceConversations?.genericExceptionFragment?.let {
            logger.warning("Generic exception while fetching conversations: ${it.message}")
            return success(
              ConversationPage(
                conversations = emptyList(),
                currentToken = null,
                nextToken = null
              )
            )
          }
          // After the generic case, the user-input and resource-not-found fragments are checked in
          // that order. Each is converted by GraphQlErrorResults.
          doc?.getGarrotiaWorkspaceConversations?.userInputExceptionFragment?.let {
            return GraphQlErrorResults.userInput(it)
          }
          doc?.getGarrotiaWorkspaceConversations?.resourceNotFoundExceptionFragment?.let {
            return GraphQlErrorResults.resourceNotFound(it)
          }
          val genericError =
            response.errors?.joinToString(transform = { it.message }) ?: "Unknown GraphQL error"
          val message = "Can't get conversations: $genericError"
          return failure(IllegalArgumentException(message), message, FailureReason.FORMAT)
        }

    // Each item's conversation fragment is mapped individually. Items keep the server's order.
    val conversations =
      page.items.map {
        mapper.fetchConversation(it.workspaceConversationWithUnreadFragment)
      }
    return success(
      ConversationPage(
        conversations = conversations.distinctBy { it.id },
        currentToken = page.pageInfo.currentToken,
        nextToken = page.pageInfo.nextToken
      )
    )
  }

  /**
   * The ids are sent as raw values in the caller's order. An empty list is sent as is.
   */
  override suspend fun bulkReadConversations(
    ids: List<ConversationId>
  ): Result<Unit> {
    val mutation =
      BulkReadWorkspaceConversationsMutation(IDs = ids.map { it.value })
    val response = apolloClient.mutation(mutation).execute()
    val doc = response.data

    // The mutation's own result is checked before any transport error
    val bulkReadResult = doc?.bulkReadGarrotiaWorkspaceConversations
    // The generic exception message is interpolated only into the text used when the boolean is
    // false. When that fragment is absent, the text ends in "null".
    bulkReadResult?.booleanResultFragment?.let { return toResult(it, "Can't bulk read conversations: ${bulkReadResult.genericExceptionFragment?.message}") }
    response.exception?.let { return toFailureResult(it) }

    val graphqlError =
      response.errors?.joinToString(transform = { it.message }) ?: "Unknown GraphQL error"
    val message = "Can't bulk read conversations: $graphqlError"
    return failure(IllegalArgumentException(message), message, FailureReason.FORMAT)
  }

  /**
   * Same flow as bulkReadConversations, using the close mutation and its result field.
   */
  override suspend fun bulkCloseConversations(
    ids: List<ConversationId>
  ): Result<Unit> {
    val mutation =
      BulkCloseWorkspaceConversationsMutation(IDs = ids.map { it.value })
    val response = apolloClient.mutation(mutation).execute()
    val doc = response.data

    val closeResult = doc?.bulkCloseGarrotiaWorkspaceConversations
    closeResult?.booleanResultFragment?.let { return toResult(it, "Can't bulk close conversations: ${closeResult.genericExceptionFragment?.message}") }
    response.exception?.let { return toFailureResult(it) }

    val graphqlError =
      response.errors?.joinToString(transform = { it.message }) ?: "Unknown GraphQL error"
    val message = "Can't bulk close conversations: $graphqlError"
    return failure(IllegalArgumentException(message), message, FailureReason.FORMAT)
  }

  /**
   * Same flow as bulkReadConversations, using the unread mutation and its result field.
   */
  override suspend fun bulkUnreadConversations(
    ids: List<ConversationId>
  ): Result<Unit> {
    val mutation =
      BulkUnreadWorkspaceConversationsMutation(
        IDs = ids.map { it.value }
      )
    val response = apolloClient.mutation(mutation).execute()
    val doc = response.data

    val bulkUnreadResult = doc?.bulkUnreadGarrotiaWorkspaceConversations
    bulkUnreadResult?.booleanResultFragment?.let { return toResult(it, "Can't bulk unread conversations: ${bulkUnreadResult.genericExceptionFragment?.message}") }
    response.exception?.let { return toFailureResult(it) }

    val graphqlError =
      response.errors?.joinToString(transform = { it.message }) ?: "Unknown GraphQL error"
    val message = "Can't bulk unread conversations: $graphqlError"
    return failure(IllegalArgumentException(message), message, FailureReason.FORMAT)
  }

  /**
   * Same flow as bulkReadConversations, using the reopen mutation and its result field.
   */
  override suspend fun bulkReopenConversations(
    ids: List<ConversationId>
  ): Result<Unit> {
    val mutation =
      BulkReopenWorkspaceConversationsMutation(
        IDs = ids.map { it.value }
      )
    val response = apolloClient.mutation(mutation).execute()
    val doc = response.data

    val bulkReopenResult = doc?.bulkReopenGarrotiaWorkspaceConversations
    bulkReopenResult?.booleanResultFragment?.let { return toResult(it, "Can't bulk reopen conversations: ${bulkReopenResult.genericExceptionFragment?.message}") }
    response.exception?.let { return toFailureResult(it) }

    val graphqlError =
      response.errors?.joinToString(transform = { it.message }) ?: "Unknown GraphQL error"
    val message = "Can't bulk reopen conversations: $graphqlError"
    return failure(IllegalArgumentException(message), message, FailureReason.FORMAT)
  }

  /**
   * mapper.pagingSource converts the domain filters into the subscription's filter input.
   */
  override fun subscribeToInboxUpdates(filters: ConversationFilter): Flow<Conversation> {
    val subscription =
      OnGarrotiaWorkspaceInboxUpdatedSubscription(filters = mapper.pagingSource(filters))
    val apolloFlow = apolloClient
      .subscription(subscription)
      .toFlow()
      .applyRetryPolicy()
    // mapNotNull drops frames without data or without a conversation fragment, including error
    // frames, so only mapped conversations are emitted.
    return apolloFlow.mapNotNull { response ->
      response.data?.onGarrotiaWorkspaceInboxUpdated?.conversation?.workspaceConversationWithUnreadFragment
        ?.let { mapper.fetchConversation(it) }
    }
  }

  /**
   * Limits the shared update stream to one conversation id, optionally to updates after
   * lastUpdate.
   */
  override fun observeUpdates(
    userId: String,
    conversation: String,
    lastUpdate: Date?
  ): Flow<ConversationUpdate> = observeConversationUpdates(
    userId = userId,
    conversationId = conversation,
    updatedAt = lastUpdate
  )

  /**
   * Uses no conversation filter. Every update after updatedAt that lists the user as a recipient
   * is emitted.
   */
  override fun observeUpdatesSince(
    userId: String,
    updatedAt: Date?
  ): Flow<ConversationUpdate> =
    observeConversationUpdates(userId = userId, updatedAt = updatedAt)

  /**
   * The userId is not sent to the server. It is only copied into each emitted UnreadCountUpdate.
   */
  override fun subscribeToUnreadConversationsCount(userId: String): Flow<UnreadCountUpdate> {
    val subscription = UnreadWorkspaceConversationsCountSubscription()
    val apolloFlow = apolloClient
      .subscription(subscription)
      .toFlow()
      .applyRetryPolicy()
    // Frames without a count payload are dropped. Each remaining frame yields one update carrying
    // the server's count as given.
    return apolloFlow.mapNotNull { response ->
      response.data?.onGarrotiaUnreadWorkspaceConversationsCount?.let {
        UnreadCountUpdate(
          userId = userId,
          totalUnreadConversationsCount = it.count
        )
      }
    }
  }

  /**
   * Emits the id of each deleted conversation as a raw string. Frames without an id are dropped.
   */
  override fun subscribeToConversationDeletion(): Flow<String> {
    val subscription = OnWorkspaceConversationDeletedSubscription()
    val apolloFlow = apolloClient
      .subscription(subscription)
      .toFlow()
      .applyRetryPolicy()
    return apolloFlow.mapNotNull { it.data?.onGarrotiaWorkspaceConversationDeleted?.conversationID }
  }

  /**
   * Mirrors markConversationAsUnread: only a true boolean result counts as success.
   */
  override suspend fun markConversationAsRead(conversationId: ConversationId): Result<Unit> {
    val mutation =
      MarkWorkspaceConversationAsReadMutation(ID = conversationId.value)
    val response = apolloClient.mutation(mutation).execute()
    val doc = response.data

    val result = doc?.markGarrotiaWorkspaceConversationAsRead
    response.exception?.let { return toFailureResult(it) }
    result?.booleanResultFragment?.let {
      if (it.result) return success(Unit)
    }

    val graphqlError =
      response.errors?.joinToString(transform = { it.message }) ?: "Unknown GraphQL error"
    val message = "Can't mark conversation ${conversationId.value} as read: $graphqlError"
    return failure(IllegalArgumentException(message), message, FailureReason.FORMAT)
  }

  /**
   * Success means only that a conversation fragment came back. Its contents are not used.
   */
  override suspend fun closeConversation(conversationId: ConversationId): Result<Unit> {
    val mutation =
      CloseWorkspaceConversationMutation(ID = conversationId.value)
    val response = apolloClient.mutation(mutation).execute()
    val doc = response.data

    val conversation =
      doc?.closeGarrotiaWorkspaceConversation?.workspaceConversationWithUnreadFragment
    response.exception?.let { return toFailureResult(it) }
    if (conversation != null) return success(Unit)

    val graphqlError =
      response.errors?.joinToString(transform = { it.message }) ?: "Unknown GraphQL error"
    val message = "Can't close conversation ${conversationId.value}: $graphqlError"
    return failure(IllegalArgumentException(message), message, FailureReason.FORMAT)
  }

  /**
   * The numeric call id is sent as its decimal string.
   */
  override suspend fun closeConversationWithCallId(callId: Long): Result<Unit> {
    val mutation = CloseWorkspaceConversationWithCallIdMutation(CallId = callId.toString())
    val response = apolloClient.mutation(mutation).execute()
    val doc = response.data

    // Checks run in this order: transport exception, then the returned conversation, then the
    // unprocessable-resource fragment, then the fallback.
    val closeResult = doc?.closeGarrotiaWorkspaceConversationByCallID
    response.exception?.let { return toFailureResult(it) }
    val conversation = closeResult?.workspaceConversationWithUnreadFragment
    if (conversation != null) return success(Unit)

    // An unprocessable resource still counts as closed, only a warning is logged
    val unprocessableError = closeResult?.unprocessableResourceExceptionFragment
    if (unprocessableError != null) {
      logger.warning(
        "Close conversation with call ID [$callId] success with warning: [${unprocessableError.code}] ${unprocessableError.message}"
      )
      return success(Unit)
    }

    val graphqlError =
      response.errors?.joinToString(transform = { it.message }) ?: "Unknown GraphQL error"
    val message = "Can't close conversation with call id [$callId]: $graphqlError"
    return failure(IllegalArgumentException(message), message, FailureReason.FORMAT)
  }

  /**
   * The value comes from the WhatsApp metadata of the conversation found by line and phone number,
   * using the same lookup field as getConversationByLineIdAndPhoneNumber.
   */
  override suspend fun getCustomerServiceWindowClosingTime(lineId: LineId, phoneNumber: String): Result<Date> {
    val query = GetConversationCustomerServiceWindowClosingTimeQuery(
      lineID = lineId.value.toString(),
      phoneNumber = phoneNumber
    )
    val response = apolloClient.query(query).execute()
    val doc = response.data
    response.exception?.let { return toFailureResult(it) }

    // The whole chain must resolve. A conversation without WhatsApp metadata or without a closing
    // time falls into the error branch, and with no error fragment or server errors that yields a
    // FORMAT failure.
    doc?.garrotiaWorkspaceConversationByLineIdAndPhoneNumber?.onGarrotiaWorkspaceConversation?.metadata?.whatsapp?.customerServiceWindowClosingTime?.let {
      return success(it)
    }
      ?: run {
        // As in getConversationByLineIdAndPhoneNumber, a user-input fragment becomes
        // InvalidPhoneNumberException with reason NETWORK, checked before the unauthorized
        // fragment.
        doc?.garrotiaWorkspaceConversationByLineIdAndPhoneNumber?.userInputExceptionFragment?.let {
          return failure(InvalidPhoneNumberException(), it.message, FailureReason.NETWORK)
        }
        doc?.garrotiaWorkspaceConversationByLineIdAndPhoneNumber?.unauthorizedExceptionFragment?.let {
          logger.warning("Unauthorized access to conversation lineId=$lineId phoneNumber=$phoneNumber")
          return GraphQlErrorResults.unauthorized(it)
        }
        val graphqlError =
          response.errors?.joinToString(transform = { it.message }) ?: "Unknown GraphQL error"
        val message =
          "Can't get customer service window closing time for line $lineId and phone $phoneNumber: $graphqlError"
        return failure(IllegalArgumentException(message), message, FailureReason.FORMAT)
      }
  }

  /**
   * Shared by observeUpdates and observeUpdatesSince. A null conversationId or updatedAt leaves
   * that filter field unset.
   */
  fun observeConversationUpdates(
    userId: String,
    conversationId: String? = null,
    updatedAt: Date? = null
  ): Flow<ConversationUpdate> {
    // updatedAt becomes a strictly-greater-than comparison, so an update stamped exactly at
    // updatedAt is not requested. When updatedAt is null, no comparison input is built.
    val subscription =
      OnGarrotiaWorkspaceConversationUpdatedSubscription(
        filters =
        ConversationUpdatedFilterInput(
          conversationID = conversationId.toOptional(),
          updatedAt = (updatedAt?.let { ComparisonFilterInput(gt = updatedAt.toOptional()) }).toOptional()
        )
      )

    val apolloFlow = apolloClient
      .subscription(subscription)
      .toFlow()
      .applyRetryPolicy()
    // Frames without an updated payload are dropped rather than ending the flow; a frame with an
    // exception is logged first. Only updates whose recipients include the user are kept.
    return apolloFlow.mapNotNull { response ->
      response.exception?.let {
        // The warning describes both filters. The id is wrapped in ConversationId only to format
        // the log text.
        logger.warning(
          "Error while subscribing to conversation " +
            "filters[conversation:${conversationId?.let { ConversationId(conversationId) }} | updatedAt:$updatedAt]",
          it,
        )
      }
      // Recipient membership is checked against the raw userId string. Updates for other users are
      // dropped before mapping.
      response.data?.onGarrotiaWorkspaceConversationUpdated
        ?.takeIf { userId in it.recipients }
        ?.let { mapper.observeUpdate(it) }
    }
  }

  // Turns a boolean mutation result into a success or a format failure
  fun toResult(result: BooleanResultFragment, errorMessage: String): Result<Unit> {
    // The given message becomes both the exception text and the result message, so callers must
    // build the full text beforehand.
    if (result.result) return success(Unit)
    return failure(IllegalStateException(errorMessage), errorMessage, FailureReason.FORMAT)
  }

  companion object {
    /**
     * The page size sent with every getConversations request.
     */
    private const val PAGINATION_LIMIT = 25
  }
}
