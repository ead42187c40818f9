/*
 * Room access to cached teammate rows, addressed by teammate id string: insert one or many,
 * delete, read all or one, update one row's availability, or clear.
 */
package unnamed

import androidx.room.Dao
import com.garrotia.entity.contact.Availability

@Dao
interface TeammateDao {
    suspend fun deleteAll()

    suspend fun insert(teammate: CacheTeammate)

    suspend fun insertAll(teammates: List<CacheTeammate>)

    suspend fun delete(id: String)

    suspend fun getAllTeammate(): List<CacheTeammate>

    suspend fun getTeammateByTeammateId(id: String): CacheTeammate?

    suspend fun updateAvailability(id: String, availability: Availability)
}
