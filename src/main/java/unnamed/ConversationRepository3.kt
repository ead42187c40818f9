/*
 * Declares the data operations the conversation screens use: reading, searching and syncing
 * conversations, archiving, deleting, blocking and marking them read, starting calls and
 * conversations, looking up lines and contacts, and choosing categories. All operations suspend
 * except getCategories, observeCategories and diffSearchTerms. Ongoing data comes through the
 * Flow-returning observe methods, while many one-shot actions report their outcome as a Boolean.
 */
package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.ConversationUpdate
import kotlinx.coroutines.flow.Flow

interface ConversationRepository3 {

    suspend fun getUnreadCount(): Int

    /**
     * The contact is looked up by a phone number used as its id and may be absent.
     */
    suspend fun getContact(phoneNumberAsId: String): Contact?

    suspend fun hasMoreConversations(): Boolean

    suspend fun syncConversations()

    /**
     * The result is nullable, so a caller must handle a phone number with no matching id.
     */
    suspend fun getConversationId(phoneNumber: String): String?

    suspend fun archiveConversation(
        conversationId: String,
        lineId: Int,
        externalNumber: String,
    ): Boolean

    suspend fun getComposedMessage(conversationId: String): ComposedMessage

    suspend fun unarchiveConversation(
        conversationId: String,
        lineId: Int,
        externalNumber: String,
    ): Boolean

    /**
     * The result is nullable, so callers must handle having no filter state.
     */
    suspend fun getFilterState(): ConversationFilter?

    suspend fun searchConversations(
        nextToken: String,
        searchTerm: String,
    ): ConversationPage?

    suspend fun deleteConversations(ids: List<ConversationId>): Boolean

    /**
     * Takes both conversation ids and messaging-conversation ids in a single deletion call.
     */
    suspend fun deleteMessagingConversations(
        ids: List<ConversationId>,
        messagingConversationsIds: List<MessagingConversationId>,
    ): Boolean

    suspend fun blockNumber(conversationId: String, externalNumber: String, lineId: Int)

    suspend fun refreshConversations()

    suspend fun startCall(
        conversationId: String?,
        lineId: Int,
        externalNumber: String,
        method: String,
    ): Boolean

    /**
     * Same parameters as startCall, including the nullable conversation id.
     */
    suspend fun startMessagingCall(conversationId: String?, lineId: Int, externalNumber: String, method: String): Boolean

    suspend fun markAsRead(ids: List<ConversationId>): Boolean

    suspend fun startConversation(line: Line, externalPhoneNumber: String): Boolean

    suspend fun archiveConversations(ids: List<ConversationId>): Boolean

    suspend fun getLines(): List<Line>

    suspend fun getLine(lineId: Int): Line?

    fun getCategories(): List<ConversationCategory>

    suspend fun setCategory(category: ConversationCategory)

    /**
     * Getting the flow is itself a suspending call, unlike observeCategories.
     */
    suspend fun observeConversationUpdates(): Flow<ConversationUpdate>

    suspend fun observeConversations(): Flow<List<ConversationMessage>>

    fun observeCategories(): Flow<List<ConversationCategory>>

    suspend fun openConversation(
        phoneNumber: String,
        conversationId: String,
        line: Line,
        shouldBranchOut: Boolean,
    )

    /**
     * Compares the current and the new search string without suspending and returns a SearchDiff.
     */
    fun diffSearchTerms(currentSearch: String, newSearch: String): SearchDiff
}
