/*
 * Declares what the conversation list calls: token-based page fetches, streams of inbox,
 * messaging, update and read changes, filter changes, search-term comparison, and lookups of the
 * user's lines and drafts.
 */
package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.ConversationUpdate
import kotlinx.coroutines.flow.Flow

/** The conversation list: its pages, live updates, filters and search. */
interface ConversationsUseCase : SubscribeToInboxUpdatesUseCase, SubscribeToConversationDeletionUseCase {
    /**
     * Overrides a member inherited from one of the two parent use-case interfaces.
     */
    override suspend fun subscribeToInboxUpdates(): Flow<InboxOutput>
    suspend fun subscribeToMessagingConversations(): Flow<List<MessagingConversationStatus>>
    suspend fun fetchConversations(nextToken: String?, searchTerm: SearchTerm?): ConversationsPage?
    suspend fun subscribeToConversationsUpdates(): Flow<ConversationUpdate>
    /**
     * Along with diffSearchTerms, one of only two members here that do not suspend. Its flow emits
     * plain Strings.
     */
    fun subscribeToReadConversations(): Flow<String>
    suspend fun setFilterCategory(category: ConversationCategory)
    suspend fun resetLineFilter()
    fun diffSearchTerms(currentSearch: SearchTerm?, newSearch: SearchTerm): SearchDecision
    suspend fun getUserLine(lineId: LineId): Line
    suspend fun getUserLines(): List<Line>
    suspend fun getComposedMessage(conversationId: String): ComposedMessage?
}
