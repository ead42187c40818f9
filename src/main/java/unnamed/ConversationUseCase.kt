package unnamed

import com.garrotia.entity.workspace.ConversationUpdate
import java.util.Date
import kotlinx.coroutines.flow.Flow

/** The conversation detail's use case: the live updates of one conversation since a date. */
interface ConversationUseCase {
    fun observeConversationUpdates(conversationId: String, lastUpdate: Date?): Flow<ConversationUpdate>
}
