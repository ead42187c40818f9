/*
 * Room access to composed message records keyed by conversation id; observeAll streams the whole
 * set as a Flow.
 */
package unnamed

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

@Dao
interface DraftDao {
    suspend fun upsert(draftModel: ComposedMessageRecord)

    fun observeAll(): Flow<List<ComposedMessageRecord>>

    suspend fun get(conversationId: String): ComposedMessageRecord?

    suspend fun delete(conversationId: String)

    suspend fun deleteAll()
}
