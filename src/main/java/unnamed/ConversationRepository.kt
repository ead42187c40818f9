/*
 * Contract for conversation data: single and bulk changes (read, unread, close, reopen, assign)
 * are suspending calls that return Result values, while live changes arrive as Flows. Reads cover
 * filtered paging, lookups by id or by line and phone number, and the unread count.
 */
package unnamed

import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.ConversationUpdate

import java.util.Date
import kotlinx.coroutines.flow.Flow

interface ConversationRepository {
    
    suspend fun getUnreadConversationCount(): Result<Int>
    suspend fun getConversation(conversationId: ConversationId): Result<Conversation>
    suspend fun branchOutConversation(conversationId: ConversationId, lineId: LineId): Result<ConversationId>
    suspend fun assignConversation(conversationId: ConversationId, agentId: String): Result<Unit>
    suspend fun getConversationByLineIdAndPhoneNumber(lineId: LineId, phoneNumber: String): Result<Conversation>
    suspend fun reopenConversation(conversationId: ConversationId): Result<Unit>
    suspend fun markConversationAsUnread(conversationId: ConversationId): Result<Unit>
    suspend fun unassignConversation(conversationId: ConversationId): Result<Unit>
    /**
     * searchTerm and nextToken may both be null; nextToken is the paging continuation value.
     */
    suspend fun getConversations(filters: ConversationFilter, searchTerm: String?, nextToken: String?): Result<ConversationPage>
    suspend fun bulkReadConversations(ids: List<ConversationId>): Result<Unit>
    suspend fun bulkCloseConversations(ids: List<ConversationId>): Result<Unit>
    suspend fun bulkUnreadConversations(ids: List<ConversationId>): Result<Unit>
    suspend fun bulkReopenConversations(ids: List<ConversationId>): Result<Unit>
    fun subscribeToInboxUpdates(filters: ConversationFilter): Flow<Conversation>
    /**
     * Scoped to a single conversation, unlike observeUpdatesSince; both take a nullable Date.
     */
    fun observeUpdates(userId: String, conversation: String, lastUpdate: Date?): Flow<ConversationUpdate>
    fun observeUpdatesSince(userId: String, updatedAt: Date?): Flow<ConversationUpdate>
    fun subscribeToUnreadConversationsCount(userId: String): Flow<UnreadCountUpdate>
    fun subscribeToConversationDeletion(): Flow<String>
    suspend fun markConversationAsRead(conversationId: ConversationId): Result<Unit>
    suspend fun closeConversation(conversationId: ConversationId): Result<Unit>
    /**
     * Closes by a Long call id rather than a ConversationId.
     */
    suspend fun closeConversationWithCallId(callId: Long): Result<Unit>
    /**
     * The Result carries the closing time as a Date for this line and phone number pair.
     */
    suspend fun getCustomerServiceWindowClosingTime(lineId: LineId, phoneNumber: String): Result<Date>
}
