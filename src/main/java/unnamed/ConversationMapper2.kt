/*
 * Declares how conversation data becomes view state. Single new messages and drafts map to a
 * last-engagement view state, contacts map to display strings, and filters combined with lines map
 * to category view states. Two suspend members build or refine a whole ConversationViewState.
 */
package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.contact.ExternalContact
import com.garrotia.entity.workspace.ComposedMessage

interface ConversationMapper2 {
    fun mapNewMessage(newMessage: ChatMessage?, engagement: ChatItem): LastEngagementViewState

    fun formatContactName(external: ExternalContact): String

    fun mapDraft(draft: ComposedMessage?, engagement: ChatItem): LastEngagementViewState

    fun formatExternal(external: ContactData?): String

    fun countFilteredItems(filter: ConversationFilter): Int

    /**
     * Takes an existing view state and the messaging flag and returns the state to use in its
     * place.
     */
    suspend fun resolveViewState(
        conversationViewState: ConversationViewState,
        hasMessagingCapabilities: Boolean
    ): ConversationViewState

    fun buildCategories(
        categories: List<ConversationFilter2>,
        filter: ConversationFilter,
        lines: List<Line>,
        isSmsEnabled: Boolean
    ): List<CategoryViewState>

    suspend fun buildViewState(
        conversation: Conversation,
        hasMessagingCapabilities: Boolean,
        draftMessage: ComposedMessage?,
        selectedCategory: ConversationFilter2?
    ): ConversationViewState
}
