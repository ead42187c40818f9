package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId

/** The actions on one or many conversations of the inbox, and their analytics. */
interface InboxActionsUseCase {
    suspend fun makeCall(phoneNumber: String, conversationId: ConversationId, line: Line, shouldBranchOut: Boolean)
    suspend fun closeConversation(conversationId: ConversationId, lineId: LineId, externalNumber: String): Boolean
    suspend fun reopenConversation(conversationId: ConversationId, lineId: LineId, externalNumber: String): Boolean
    suspend fun markConversationAsUnread(conversationId: ConversationId, lineId: LineId, externalNumber: String, method: String?): Boolean
    suspend fun markConversationAsRead(conversationId: ConversationId, lineId: LineId, externalNumber: String, method: String?): Boolean
    suspend fun bulkReadConversations(ids: List<ConversationId>, messagingConversationsIds: List<MessagingConversationId>): Boolean
    suspend fun bulkCloseConversations(ids: List<ConversationId>): Boolean
    suspend fun bulkUnreadConversations(ids: List<ConversationId>): Boolean
    suspend fun bulkReopenConversations(ids: List<ConversationId>): Boolean
    suspend fun trackMessagingEvent(conversationId: ConversationId, externalNumber: String, lineId: LineId)
    suspend fun trackInboxOpened()
}
