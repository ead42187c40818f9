package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Supplies a flow of unread-count updates fetched from a remote source.
 */
interface RemoteDataSource {

    suspend fun fetch() : Flow<UnreadCountUpdate>

}
