/*
 * Declares how workspace GraphQL fragments and subscription payloads become Conversation and
 * ConversationUpdate values, and how a ConversationFilter becomes filter inputs; the three mapping
 * methods suspend, the two filter builders do not.
 */
package unnamed

import com.garrotia.api.graphql.OnGarrotiaWorkspaceConversationUpdatedSubscription
import com.garrotia.entity.workspace.ConversationUpdate

interface WorkspaceConversationMapper {

    /**
     * Maps one remote workspace fragment to a Conversation.
     */
    suspend fun fetchConversations(remote: WorkspaceConversationFragment): Conversation

    suspend fun fetchConversation(remote: WorkspaceConversationWithUnreadFragment): Conversation

    /**
     * The result is nullable, so callers must handle a missing inbox filter input.
     */
    fun pagingSource(filters: ConversationFilter): WorkspaceInboxUpdatedFilterInput?

    suspend fun observeUpdate(
        remote: OnGarrotiaWorkspaceConversationUpdatedSubscription.OnGarrotiaWorkspaceConversationUpdated,
    ): ConversationUpdate

    /**
     * Both the filter and searchTerm may be null.
     */
    fun searchConversations(
        filter: ConversationFilter?,
        searchTerm: String?,
    ): ConversationsFilters
}
