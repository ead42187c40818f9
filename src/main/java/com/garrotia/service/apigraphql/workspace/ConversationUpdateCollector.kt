/*
 * Adapts each subscription response into at most one ConversationUpdate for the downstream
 * collector. A response whose e is non-null is logged as a warning and dropped. Otherwise the
 * payload is kept when its recipients include recipient or are absent, and the data source's
 * conversation repository turns it into an update. A null at any step means nothing is emitted.
 */
package com.garrotia.service.apigraphql.workspace

import com.garrotia.api.graphql.OnGarrotiaWorkspaceConversationUpdatedSubscription
import com.garrotia.entity.workspace.ConversationUpdate
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ConversationId
import unnamed.qd
import java.util.Date

/**
 * [ConversationUpdateCollector] it's a custom implementation of [FlowCollector] to collect subscription responses and transform them into [ConversationUpdate] values
 */
class ConversationUpdateCollector(
    private val collector: FlowCollector<ConversationUpdate>,
    private val dataSource: RemoteWorkspaceConversationDataSource,
    private val conversationId: String?,
    private val updatedAt: Date?,
    private val recipient: String,
) : FlowCollector<qd<OnGarrotiaWorkspaceConversationUpdatedSubscription.Data>> {
    /**
     * Runs once per upstream response, and nothing here catches exceptions, so failures from
     * logging or the repository reach the collecting flow.
     */
    override suspend fun emit(value: qd<OnGarrotiaWorkspaceConversationUpdatedSubscription.Data>) {
        val conversationUpdate = when {
            value.e != null -> {
                // conversationId and updatedAt go into the message to identify which filtered
                // subscription failed; a null id prints as null.
                dataSource.logger.warning(
                    "Error while subscribing to conversation " +
                        "filters[conversation:${conversationId?.let { ConversationId(conversationId) }} | updatedAt:$updatedAt]",
                    value.e,
                )
                // Returning null skips emission below instead of ending the flow.
                null
            }

            else -> {
                value.c?.onGarrotiaWorkspaceConversationUpdated // Managing nullability of the response
                    ?.takeIf {
                        // A missing recipients list counts as a match; for example, recipients [a,
                        // b] with recipient c drops the payload.
                        it.recipients?.contains(recipient) ?: true
                    }?.let { conversationPayload ->
                        dataSource.conversationRepository.observeUpdate(conversationPayload)
                    }
            }
        }
        conversationUpdate?.let { collector.emit(it) }
    }
}
