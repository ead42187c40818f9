/*
 * Room access to cached teams: clear, read all, bulk insert, get by id.
 */
package unnamed

import androidx.room.Dao

@Dao
interface TeamDao {
    suspend fun deleteAll()

    suspend fun getAll(): List<CacheTeam>

    suspend fun insertAll(teams: List<CacheTeam>)

    suspend fun get(id: Int): CacheTeam?
}
