/*
 * Adapts the ConversationUpdatesApi calls onto a ConversationRepository and passes each request
 * straight through, with no caching and no change to results. Raw Int line ids and String
 * conversation ids are wrapped in LineId and ConversationId before the call. Suspend methods
 * return the source's ApiResult as it is. Flow methods return the source's flows unchanged, so
 * collection and cancellation behave as the source defines them.
 */
package unnamed

import com.garrotia.entity.workspace.ConversationUpdate
import com.garrotia.entity.reference.LineId
import java.util.Date
import kotlinx.coroutines.flow.Flow

class ConversationRepositoryImpl(
    private val remoteDataSource: ConversationRepository,
): ConversationUpdatesApi {
    /**
     * The date comes from the source's customer service window closing time for that line and
     * phone number.
     */
    override suspend fun getLastUpdateDate(
        lineId: Int,
        phoneNumber: String
    ): ApiResult<Date> =
        remoteDataSource.getCustomerServiceWindowClosingTime(LineId(lineId), phoneNumber)

    /**
     * The string flow is the source's conversation deletion subscription.
     */
    override fun getUpdateToken(): Flow<String> =
        remoteDataSource.subscribeToConversationDeletion()

    override suspend fun getUnreadCount(): ApiResult<Int> =
        remoteDataSource.getUnreadConversationCount()

    override fun getConversations(filters: ConversationFilter): Flow<Conversation> =
        remoteDataSource.subscribeToInboxUpdates(filters)

    override fun subscribeConversation(
        userId: String,
        conversation: String,
        lastUpdate: Date?
    ): Flow<ConversationUpdate> =
        remoteDataSource.observeUpdates(userId, conversation, lastUpdate)

    override suspend fun getConversation(
        conversationId: String
    ): ApiResult<Conversation> =
        remoteDataSource.getConversation(ConversationId(conversationId))

    override fun subscribeToUser(userId: String): Flow<UnreadCountUpdate> =
        remoteDataSource.subscribeToUnreadConversationsCount(userId)

    override suspend fun searchConversations(
        filters: ConversationFilter,
        searchTerm: String,
        nextToken: String?
    ): ApiResult<ConversationPage> =
        remoteDataSource.getConversations(filters, searchTerm, nextToken)

    override suspend fun getConversationsByPhone(
        lineId: Int,
        phoneNumber: String
    ): ApiResult<Conversation> =
        remoteDataSource.getConversationByLineIdAndPhoneNumber(LineId(lineId), phoneNumber)

    /**
     * Forwards to branchOutConversation, so the result is the ConversationId that this call
     * returns.
     */
    override suspend fun getMessages(
        conversationId: String,
        lineId: Int
    ): ApiResult<ConversationId> =
        remoteDataSource.branchOutConversation(ConversationId(conversationId), LineId(lineId))

    /**
     * With a null updatedAt, the null goes through unchanged, and the source decides what it
     * means.
     */
    override fun subscribeToConversationsUpdates(
        userId: String,
        updatedAt: Date?
    ): Flow<ConversationUpdate> =
        remoteDataSource.observeUpdatesSince(userId, updatedAt)
}
