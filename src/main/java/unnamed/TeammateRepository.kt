/*
 * Suspending contract for a teammate cache keyed by string id, with single and bulk writes, reads
 * and availability updates.
 */
package unnamed

import com.garrotia.entity.contact.Availability

interface TeammateRepository {
    suspend fun fetchAll()
    suspend fun addTeammate(teammate: CacheTeammate)
    suspend fun addTeammates(teammates: List<CacheTeammate>)
    suspend fun removeTeammate(id: String)
    suspend fun getTeammates(): List<CacheTeammate>
    /**
     * The nullable result lets a lookup report that the id has no teammate.
     */
    suspend fun getTeammate(id: String): CacheTeammate?
    suspend fun updateAvailability(id: String, availability: Availability)
}
