/*
 * Suspending store that saves, loads and resets a list of teams.
 */
package unnamed

interface TeamRepository3 {

    suspend fun saveTeams(teams: List<Team>)

    suspend fun loadTeams(): List<Team>

    suspend fun reset()
}
