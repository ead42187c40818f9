/*
 * Suspend access to teams: fetch them, search them, fetch with or without the cache, and clear
 * them.
 */
package unnamed

interface TeamRepository2 {
    suspend fun getTeams(): ApiResult<List<TeamOfTeammates>>

    /**
     * Results of a search go to the asyncTeams callback as lists; the call itself returns only a
     * Boolean.
     */
    suspend fun searchTeams(term: String, asyncTeams: suspend (teams: List<TeamOfTeammates>) -> Unit): Boolean

    suspend fun fetchTeams(shouldUseCache: Boolean): ApiResult<List<Team>>

    suspend fun clearTeams()
}
