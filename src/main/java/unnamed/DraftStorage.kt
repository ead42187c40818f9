package unnamed

import com.garrotia.entity.workspace.ComposedMessage
import kotlinx.coroutines.flow.Flow

/**
 * The contract DraftDataSource fulfils; its members are the ones the implementation overrides.
 */
interface DraftStorage {
    suspend fun deleteAll()

    suspend fun deleteDraft(conversationId: String)

    suspend fun saveDraft(conversationId: String, composedMessage: ComposedMessage)

    fun observeDrafts(): Flow<List<ConversationMessage>>

    suspend fun getDraft(conversationId: String): ComposedMessage?
}
