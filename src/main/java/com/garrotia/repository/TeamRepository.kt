/*
 * Reads company teams from the TeamRepository3 cache. When the cache is empty, it loads them
 * through getTagDefinitions on the remote source and stores them before use. Teams are returned as
 * Team or converted to TeamOfTeammates by the mapper. A remote failure is handed back as is, or as
 * false in search, and the cache is not written.
 */
package com.garrotia.repository

import unnamed.CallTagsRepository
import unnamed.ApiResult
import unnamed.ApiResult.Failure
import unnamed.ApiResult.Success
import unnamed.Team
import unnamed.TeamOfTeammatesMapper
import unnamed.TeamOfTeammates
import unnamed.TeamRepository2
import unnamed.TeamRepository3
import unnamed.success

internal class TeamRepository(
    private val cache: TeamRepository3,
    private val remoteCompanyDataSource: CallTagsRepository,
    private val teamOfTeammatesMapper: TeamOfTeammatesMapper,
) : TeamRepository2 {

    override suspend fun clearTeams() = cache.reset()

    /**
     * Matching teams go to the asyncTeams callback rather than being returned. The Boolean only
     * reports whether a team list could be obtained, so true with an empty list means no name
     * matched. An empty term matches every team, because contains("") is always true.
     */
    override suspend fun searchTeams(term: String, asyncTeams: suspend (List<TeamOfTeammates>) -> Unit): Boolean {
        val teams = cache.loadTeams().toMutableList()

        if (teams.isEmpty()) {
            val teamsResult = remoteCompanyDataSource.getTagDefinitions()
            when (teamsResult) {
                is Failure -> return false
                is Success -> {
                    cache.saveTeams(teamsResult.value)
                    teams.addAll(teamsResult.value)
                }
            }
        }

        teams
            .filter { it.name.contains(term, ignoreCase = true) }
            .map { teamOfTeammatesMapper.mapTeam(it) }
            .also { asyncTeams(it) }

        return true
    }

    override suspend fun getTeams(): ApiResult<List<TeamOfTeammates>> = cache.loadTeams()
        .let { teams ->
            when {
                teams.isNotEmpty() -> mapTeams(teams).success()
                else -> {
                    when (val teamsResult = remoteCompanyDataSource.getTagDefinitions()) {
                        is Success -> {
                            cache.reset()
                            cache.saveTeams(teamsResult.value)
                            mapTeams(teamsResult.value).success()
                        }

                        is Failure -> teamsResult
                    }
                }
            }
        }

    override suspend fun fetchTeams(shouldUseCache: Boolean): ApiResult<List<Team>> {
        // With shouldUseCache false, the cache is skipped, and on success it is replaced with the
        // fresh remote list, as for a forced refresh.
        val cachedTeams = if (shouldUseCache) cache.loadTeams() else emptyList()

        return if (cachedTeams.isNotEmpty()) {
            cachedTeams.success()
        } else {
            when (val teamsResult = remoteCompanyDataSource.getTagDefinitions()) {
                is Success -> {
                    val teams = teamsResult.value
                    cache.reset()
                    cache.saveTeams(teams)
                    teamsResult
                }

                is Failure -> teamsResult
            }
        }
    }

    fun mapTeams(teams: List<Team>) = teams.map { teamOfTeammatesMapper.mapTeam(it) }
}
