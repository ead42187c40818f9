/*
 * A cached team: id, name, member user ids and agentCounter.
 */
package unnamed

data class CacheTeam(
    val id: Int,
    val name: String,
    val userIds: List<String>,
    val agentCounter: Int,
)
