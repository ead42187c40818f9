/*
 * Declares Room access to cached phone contacts: bulk insert, lookup by id, full or paged reads,
 * deletion and searches.
 */
package unnamed

import androidx.room.Dao
import com.garrotia.service.db.model.CacheLocalContact
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface LocalContactDao {
    suspend fun insertAll(localContacts: List<CacheLocalContact>)

    suspend fun any(): CacheLocalContact?

    suspend fun getLocalContactBy(id: Int): CacheLocalContact?

    suspend fun getAll(): List<CacheLocalContact>

    suspend fun getAllPaginated(limit: Int, offset: Int): List<CacheLocalContact>

    suspend fun deleteAll()

    /**
     * The SupportSQLiteQuery carries its own SQL and bind arguments, composed by the caller.
     */
    suspend fun searchByQuery(query: SupportSQLiteQuery): List<CacheLocalContact>

    suspend fun searchLocalContact(query: String, phoneQuery: String): List<CacheLocalContact>
}
