package unnamed

import com.garrotia.entity.workspace.ConversationUpdate
import java.util.Date

/**
 * Every method forwards its arguments unchanged to remoteDataSource and returns its result as is,
 * so ApiResult failures and flow errors pass straight through without mapping or retries.
 */
class ConversationRepositoryImpl(
    private val remoteDataSource: ConversationRepository,
): ConversationUpdatesApi {
    override suspend fun getLastUpdateDate(
        lineId: Int,
        phoneNumber: String
    ): ApiResult<Date> =
        remoteDataSource.fetchLastUpdate(lineId, phoneNumber)

    override fun getUpdateToken(): nu0<String> =
        remoteDataSource.getConversationsFlow()

    override suspend fun getUnreadCount(): ApiResult<Int> =
        remoteDataSource.getUnreadCount()

    override fun getConversations(filters: ConversationFilter): nu0<Conversation> =
        remoteDataSource.getFilteredConversations(filters)

    /**
     * A null lastUpdate is forwarded unchanged; handling it is left to observeUpdates.
     */
    override fun subscribeConversation(
        userId: String,
        conversation: String,
        lastUpdate: Date?
    ): nu0<ConversationUpdate> =
        remoteDataSource.observeUpdates(userId, conversation, lastUpdate)

    override suspend fun getConversation(
        conversationId: String
    ): ApiResult<Conversation> =
        remoteDataSource.getConversation(conversationId)

    override fun subscribeToUser(userId: String): nu0<UnreadCountUpdate> =
        remoteDataSource.observeConversations(userId)

    override suspend fun searchConversations(
        filters: ConversationFilter,
        searchTerm: String?,
        nextToken: String?
    ): ApiResult<ConversationPage> =
        remoteDataSource.searchConversations(filters, searchTerm, nextToken)

    override suspend fun getConversationsByPhone(
        lineId: Int,
        phoneNumber: String
    ): ApiResult<Conversation> =
        remoteDataSource.createConversation(lineId, phoneNumber)

    override suspend fun getMessages(
        conversationId: String,
        lineId: Int
    ): ApiResult<ConversationId> =
        remoteDataSource.getMessage(conversationId, lineId)

    /**
     * A null updatedAt is passed through as is to observeUpdatesSince.
     */
    override fun subscribeToConversationsUpdates(
        userId: String,
        updatedAt: Date?
    ): nu0<ConversationUpdate> =
        remoteDataSource.observeUpdatesSince(userId, updatedAt)
}
