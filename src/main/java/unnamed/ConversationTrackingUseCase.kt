package unnamed

import com.garrotia.entity.workspace.Attachment

/**
 * The conversation detail's analytics: a message's delivery warning clicked, a message's media opened.
 */
interface ConversationTrackingUseCase {
    suspend fun trackWarningClicked(conversationState: Conversation, messageId: String)

    suspend fun trackMediaOpened(conversationState: Conversation, messageId: String, attachments: List<Attachment>, text: String)
}
