/*
 * Room access to cached user records: save, read one, and delete.
 */
package unnamed

import androidx.room.Dao

@Dao
interface UserDao {
    suspend fun deleteAll()

    suspend fun deleteOthers(userId: Int)

    suspend fun saveUser(user: CacheUser)

    suspend fun getUser(): CacheUser?
}
