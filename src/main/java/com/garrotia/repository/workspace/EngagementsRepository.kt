/*
 * Provides paged fetching of one conversation's engagements straight from the remote source, and a
 * single merged stream of changes for that conversation. The stream joins two remote subscriptions
 * with the cache's new-message and existing-message streams, keeps only cache items of this
 * conversation, and tags each item as new or existing. New engagements from the remote source are
 * checked against the cache before they are tagged.
 */
package com.garrotia.repository.workspace

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import unnamed.CacheWorkspaceMessageDataSource
import unnamed.ChatItem
import unnamed.ChatItemImpl
import unnamed.ChatMessage
import unnamed.EngagementRepository
import unnamed.EngagementDataSource
import unnamed.EngagementChange
import unnamed.EngagementPage
import unnamed.Flow2
import unnamed.ApiResult

class EngagementsRepository(
    private val remoteDataSource: EngagementDataSource,
    private val cacheWorkspaceMessageDataSource: CacheWorkspaceMessageDataSource,
) : EngagementRepository {

    /**
     * Each call goes to the remote source; nothing is read from or written to the cache here.
     */
    override suspend fun fetchMessages(conversationId: String, nextToken: String?): ApiResult<EngagementPage> =
        remoteDataSource.getEngagements(conversationId, nextToken)

    /**
     * Emissions from the four sources interleave in arrival order, so an item reported by both the
     * remote source and the cache produces one change per source.
     */
    override fun observeMessages(conversationId: String): Flow2<EngagementChange> =
        merge(
            remoteDataSource.subscribeToNewEngagement(conversationId).map { engagement ->
                if (engagement.isExistingMessage(conversationId)) EngagementChange.ExistingEngagement(engagement)
                else EngagementChange.NewEngagement(engagement)
            },
            remoteDataSource.subscribeToEngagementUpdate(conversationId).map { engagement ->
                EngagementChange.ExistingEngagement(engagement)
            },
            cacheWorkspaceMessageDataSource.observeNewMessages()
                .filterIsInstance<ChatItemImpl>()
                .filter { it.conversationId == conversationId }
                .map { message -> EngagementChange.NewEngagement(message) },
            cacheWorkspaceMessageDataSource.observeExistingMessages()
                .filterIsInstance<ChatItemImpl>()
                .filter { it.conversationId == conversationId }
                .map { message -> EngagementChange.ExistingEngagement(message) },
        )

    // A chat message counts as existing when the cache already holds it.
    private suspend fun ChatItem.isExistingMessage(conversationId: String): Boolean {
        // Items that are not chat messages skip the cache lookup and are reported as new.
        if (this !is ChatMessage) {
            return false
        }
        // The id comes from the chat message's own property before the local value of the same
        // name shadows it.
        val messageId = message.id
        val message = cacheWorkspaceMessageDataSource.findMessage(conversationId, messageId)
        return message != null
    }
}
