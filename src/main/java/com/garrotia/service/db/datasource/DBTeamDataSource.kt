/*
 * Stores and reads teams in a local database through TeamDao, converting rows to Team models with
 * the injected mapper in both directions. It serves two repository interfaces from the same table.
 * Single-team lookups return an ApiResult, so a missing row is reported as a cache failure instead
 * of a null.
 */
package com.garrotia.service.db.datasource

import com.garrotia.entity.FailureReason
import unnamed.ApiResult
import unnamed.CacheTeam
import unnamed.EntityMapper
import unnamed.Team
import unnamed.TeamDao
import unnamed.TeamRepository
import unnamed.TeamRepository3
import unnamed.failure
import unnamed.success

class DBTeamDataSource(
    private val teamDatabase: TeamDao,
    private val mapper: EntityMapper<CacheTeam, Team>,
) : TeamRepository, TeamRepository3 {

    override suspend fun reset() {
        teamDatabase.deleteAll()
    }

    override suspend fun getTeams(): List<Team> {
        return teamDatabase.getAll().map { mapper.toModel(it) }
    }

    /**
     * Delegates to getTeams, so both repository interfaces read the same rows through the same
     * mapping.
     */
    override suspend fun loadTeams(): List<Team> = getTeams()

    override suspend fun saveTeams(teams: List<Team>) {
        teamDatabase.insertAll(teams.map { mapper.toEntity(it) })
    }

    /**
     * A found row becomes a success; when the DAO returns null, a failure wrapping
     * NoSuchElementException with the CACHE reason is returned and nothing is thrown.
     */
    suspend fun getTeam(id: Int): ApiResult<Team> {
        teamDatabase.get(id)?.let { team ->
            return success(mapper.toModel(team))
        }
        return failure(
            NoSuchElementException(),
            "Fail to get team $id",
            FailureReason.CACHE
        )
    }
}
