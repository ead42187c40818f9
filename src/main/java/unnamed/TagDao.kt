/*
 * Room data access for cached tags: clearing them, reading all or one by id, and bulk inserting.
 */
package unnamed

import androidx.room.Dao

@Dao
interface TagDao {
    suspend fun deleteAll()

    suspend fun getAll(): List<CacheTag>

    suspend fun insertAll(tags: List<CacheTag>)

    suspend fun get(id: Int): CacheTag?

    suspend fun getConferenceTagId(): Int?

    suspend fun getVoicemailDropTagId(): Int?
}
