/*
 * Carries out conversation actions against a remote source. Single-conversation actions pass
 * straight through to remoteDataSource and return its result unchanged. Each bulk action moves to
 * the IO dispatcher. There, bulk splits the ids into chunks of at most CONVERSATION_BULK_MAX_IDS,
 * sends all chunks concurrently through the given request, and folds the chunk results into one
 * ApiResult.
 */
package com.garrotia.repository.workspace

import com.garrotia.entity.FailureReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import unnamed.ApiResult
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess
import unnamed.ConversationApi
import unnamed.ConversationId
import unnamed.ConversationRepository
import unnamed.DispatcherProvider
import unnamed.failure
import unnamed.success

internal class ConversationActionRepository(
    private val remoteDataSource: ConversationRepository,
    private val dispatcher: DispatcherProvider,
) : ConversationApi {

    companion object {
        /**
         * Largest number of ids sent in one bulk request. For example, 60 ids become chunks of 25,
         * 25 and 10, sent as three concurrent requests.
         */
        private const val CONVERSATION_BULK_MAX_IDS = 25
    }

    override suspend fun markConversationAsRead(conversationId: ConversationId): ApiResult<Unit> {
        return remoteDataSource.markConversationAsRead(conversationId)
    }

    override suspend fun deleteCall(callId: Long): ApiResult<Unit> {
        // A call is deleted by closing the conversation tied to that call id.
        return remoteDataSource.closeConversationWithCallId(callId)
    }

    override suspend fun closeConversation(conversationId: ConversationId): ApiResult<Unit> {
        return remoteDataSource.closeConversation(conversationId)
    }

    /**
     * bulk runs inside this withContext scope, so its async requests are children of that scope
     * and the call returns only after every chunk finishes.
     */
    override suspend fun bulkUnreadConversations(ids: List<ConversationId>): ApiResult<Unit> = withContext(dispatcher.io) {
        bulk(ids, "Failed to bulk unread conversations: $ids") { remoteDataSource.bulkUnreadConversations(it) }
    }

    override suspend fun bulkReopenConversations(ids: List<ConversationId>): ApiResult<Unit> = withContext(dispatcher.io) {
        bulk(ids, "Failed to bulk reopen conversations: $ids") { remoteDataSource.bulkReopenConversations(it) }
    }

    override suspend fun bulkCloseConversations(ids: List<ConversationId>): ApiResult<Unit> = withContext(dispatcher.io) {
        bulk(ids, "Failed to bulk closed conversations: $ids") { remoteDataSource.bulkCloseConversations(it) }
    }

    private suspend fun CoroutineScope.bulk(
        ids: List<ConversationId>,
        error: String,
        request: suspend (List<ConversationId>) -> ApiResult<Unit>,
    ): ApiResult<Unit> {
        // awaitAll returns results in chunk order, not finish order. If any request throws, the
        // exception propagates and the sibling requests are cancelled.
        val results: List<ApiResult<Unit>> = ids.chunked(CONVERSATION_BULK_MAX_IDS)
            .map { chunkedIds ->
                async { request(chunkedIds) }
            }.awaitAll()
        // Succeeds if at least one chunk succeeded; otherwise reports the first chunk error.
        return when {
            // One successful chunk makes the whole call succeed, so errors from other chunks are
            // then not returned.
            results.filterIsInstance<ApiSuccess<Unit>>().isNotEmpty() -> success(Unit)
            // The returned error is the first one in chunk order. An empty ids list yields no
            // chunks and falls through to the failure built from error.
            results.filterIsInstance<ApiError>().isNotEmpty() -> results.filterIsInstance<ApiError>().first()
            else -> failure(IllegalStateException(error), error, FailureReason.NETWORK)
        }
    }

    override suspend fun bulkReadConversations(ids: List<ConversationId>): ApiResult<Unit> = withContext(dispatcher.io) {
        bulk(ids, "Failed to bulk read conversations: $ids") { remoteDataSource.bulkReadConversations(it) }
    }

    override suspend fun unassignConversation(conversationId: ConversationId): ApiResult<Unit> {
        return remoteDataSource.unassignConversation(conversationId)
    }

    override suspend fun markConversationAsUnread(conversationId: ConversationId): ApiResult<Unit> {
        return remoteDataSource.markConversationAsUnread(conversationId)
    }

    override suspend fun reopenConversation(conversationId: ConversationId): ApiResult<Unit> {
        return remoteDataSource.reopenConversation(conversationId)
    }

    override suspend fun assignConversation(conversationId: ConversationId, agentId: String): ApiResult<Unit> {
        return remoteDataSource.assignConversation(conversationId, agentId)
    }

}
