/*
 * Wraps the flow of subscription responses so that collecting it yields filtered
 * ConversationUpdate values. Each collect call collects upstream again through a new
 * ConversationUpdateCollector built from this object's filters and recipient.
 */
package com.garrotia.service.apigraphql.workspace

import com.garrotia.api.graphql.OnGarrotiaWorkspaceConversationUpdatedSubscription
import com.garrotia.entity.workspace.ConversationUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.qd
import java.util.Date

/**
 * [Flow] of [ConversationUpdate] built from subscription responses, keeping only updates addressed to [recipient]
 */
class ConversationUpdateFlow(
    private val upstream: Flow<qd<OnGarrotiaWorkspaceConversationUpdatedSubscription.Data>>,
    private val dataSource: RemoteWorkspaceConversationDataSource,
    private val conversationId: String?,
    private val updatedAt: Date?,
    private val recipient: String,
) : Flow<ConversationUpdate> {
    /**
     * Suspends until upstream completes, and rethrows any exception from upstream or the adapter.
     */
    override suspend fun collect(collector: FlowCollector<ConversationUpdate>) {
        // Every constructor value passes through unchanged, so all filtering and mapping lives in
        // the collector.
        upstream.collect(
            ConversationUpdateCollector(
                collector = collector,
                dataSource = dataSource,
                conversationId = conversationId,
                updatedAt = updatedAt,
                recipient = recipient,
            ),
        )
    }
}
