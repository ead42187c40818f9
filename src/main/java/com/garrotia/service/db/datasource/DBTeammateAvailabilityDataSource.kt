/*
 * Serves teammate availability from a database DAO, converting between stored entities and
 * Availability models through a mapper. Reads wrap their results in ApiResult and report missing
 * data as a Failure tagged CACHE. clear and saveAvailabilities write straight through to the DAO
 * and return no result.
 */
package com.garrotia.service.db.datasource

import com.garrotia.entity.FailureReason
import com.garrotia.entity.contact.Availability
import unnamed.ApiResult
import unnamed.TeammateAvailabilityDao
import unnamed.TeammateAvailabilityDataSource
import unnamed.TeammateAvailabilityMapper
import unnamed.failure
import unnamed.success

class DBTeammateAvailabilityDataSource(
    private val teammateAvailabilityDao: TeammateAvailabilityDao,
    private val mapper: TeammateAvailabilityMapper
) : TeammateAvailabilityDataSource {

    override suspend fun clear() {
        teammateAvailabilityDao.deleteAll()
    }

    override suspend fun getTeammatesAvailability(): ApiResult<Map<Int, Availability>> {
        val availabilityDbEntities = teammateAvailabilityDao.getAll()
        val availabilitiesModels = mapper.toAvailabilityMap(availabilityDbEntities)

        // An empty table, or one the mapper turns into an empty map, counts as a failure rather
        // than a successful empty map.
        return if (availabilitiesModels.isEmpty()) {
            failure(NoSuchElementException(), "Fail to get teammates availability from DB", FailureReason.CACHE)
        } else {
            success(availabilitiesModels)
        }
    }

    override suspend fun getTeammateAvailability(teammateId: Int): ApiResult<Availability?> {
        val availabilityDbEntity = teammateAvailabilityDao.getById(teammateId)

        // Only a missing row fails; a found row becomes a Success wrapping whatever availability()
        // returns.
        return availabilityDbEntity?.let { success(it.availability()) }
            ?: failure(NoSuchElementException(), "Fail to get teammate with id:$teammateId availability from DB", FailureReason.CACHE)
    }

    override suspend fun saveAvailabilities(availabilities: Map<Int, Availability>) {
        val dbEntities = mapper.toEntities(availabilities)

        teammateAvailabilityDao.insertAll(dbEntities)
    }
}
