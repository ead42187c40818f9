/*
 * Team store: reset it, read the teams, or save a list.
 */
package unnamed

import com.garrotia.entity.FailureReason

interface TeamRepository {
    suspend fun reset()
    suspend fun getTeams(): List<Team>
    suspend fun saveTeams(teams: List<Team>)
}
