package unnamed

import kotlinx.coroutines.flow.Flow

/** The conversations of the inbox as they change, under the filters in force when subscribed. */
interface SubscribeToInboxUpdatesUseCase {
    suspend fun subscribeToInboxUpdates(): Flow<InboxOutput>
}
