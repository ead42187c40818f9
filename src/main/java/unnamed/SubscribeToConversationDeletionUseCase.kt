package unnamed

import kotlinx.coroutines.flow.Flow

/** The ids of the conversations deleted from the workspace. */
interface SubscribeToConversationDeletionUseCase {
    fun subscribeToConversationDeletion(): Flow<String>
}
