package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The conversation detail's engagements: a page of them (the first one when no token is given),
 * their live changes, and copying a message's text.
 */
interface EngagementsUseCase {
    suspend fun loadEngagements(conversationId: ConversationId, loadNextToken: String? = null): EngagementPage?

    fun observeEngagements(conversationId: String): Flow<EngagementChange>

    suspend fun copyMessage(text: String)
}
