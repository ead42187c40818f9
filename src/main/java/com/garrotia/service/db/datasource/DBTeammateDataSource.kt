/*
 * Caches teammates in a local database through TeammateDao, mapping between stored rows and
 * Teammate models. Reads return ApiResult values, with a CACHE failure reason when nothing
 * suitable is stored. Writes, deletes and availability updates return nothing, so callers get no
 * result from them.
 */
package com.garrotia.service.db.datasource

import com.garrotia.entity.FailureReason
import com.garrotia.entity.contact.Availability
import unnamed.ApiResult.ApiError
import unnamed.ApiResult
import unnamed.ApiResult.ApiSuccess
import unnamed.CacheTeammate
import unnamed.EntityMapper
import unnamed.Teammate
import unnamed.TeammateCacheRepository
import unnamed.TeammateDao

class DBTeammateDataSource(
    private val teammateDao: TeammateDao,
    private val mapper: EntityMapper<CacheTeammate, Teammate>
) : TeammateCacheRepository {

    /**
     * An empty table is reported as an ApiError, not as a success with an empty list, so callers
     * must treat that error as "nothing cached yet".
     */
    suspend fun getTeammates(): ApiResult<List<Teammate>> {
        val cachedTeammates = teammateDao.getAllTeammate()
        if (cachedTeammates.isNotEmpty()) {
            return ApiSuccess(cachedTeammates.map { mapper.toModel(it) })
        }
        return ApiError(
            NoSuchElementException(),
            "No teammate in cache",
            FailureReason.CACHE
        )
    }

    /**
     * Returns the mapped teammate when the DAO finds the id; a null result becomes an ApiError
     * carrying the id in its message.
     */
    override suspend fun getTeammateByTeammateId(teammateId: String): ApiResult<Teammate> {
        val teammateEntity = teammateDao.getTeammateByTeammateId(teammateId)
        if (teammateEntity != null) {
            return ApiSuccess(mapper.toModel(teammateEntity))
        }
        return ApiError(
            NoSuchElementException(),
            "Teammate $teammateId not found",
            FailureReason.CACHE
        )
    }

    /**
     * Only the teammateId of the given model is used to choose the row to delete.
     */
    override suspend fun deleteTeammate(teammate: Teammate) {
        teammateDao.delete(teammate.teammateId)
    }

    override suspend fun saveTeammates(teammates: List<Teammate>) {
        teammateDao.insertAll(teammates.map { mapper.toEntity(it) })
    }

    override suspend fun saveTeammate(teammate: Teammate) {
        teammateDao.insert(mapper.toEntity(teammate))
    }

    /**
     * Makes one DAO call per map entry, using the key as the teammate id; an empty map makes no
     * calls. For example, a map with two entries gives two updateAvailability calls.
     */
    override suspend fun updateAvailability(availabilities: Map<String, Availability>) {
        availabilities.forEach {
            teammateDao.updateAvailability(it.key, availability = it.value)
        }
    }

    override suspend fun clear() {
        teammateDao.deleteAll()
    }
}
