/*
 * Room DAO of stored recent contacts: insert, delete one or all, drop expired ones, read all.
 */
package unnamed

import androidx.room.Dao

@Dao
interface RecentContactDao {
    suspend fun insert(recentContact: RecentContact)

    suspend fun deleteAll()

    suspend fun delete(phoneNumberAsId: String)

    suspend fun removeExpiredContacts(today: Long)

    suspend fun getAll(): List<RecentContact>
}
