/*
 * Local teammate store keyed by teammate id: fetch one as an ApiResult, save one or many, delete,
 * update availabilities from an id-keyed map, or clear.
 */
package unnamed

import com.garrotia.entity.FailureReason
import com.garrotia.entity.contact.Availability

interface TeammateCacheRepository {
    suspend fun getTeammateByTeammateId(teammateId: String): ApiResult<Teammate>
    suspend fun deleteTeammate(teammate: Teammate)
    suspend fun saveTeammates(teammates: List<Teammate>)
    suspend fun saveTeammate(teammate: Teammate)
    suspend fun updateAvailability(availabilities: Map<String, Availability>)
    suspend fun clear()
}
