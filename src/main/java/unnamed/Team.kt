/*
 * Immutable team record whose data class generates value equality and copy.
 */
package unnamed

data class Team(
    val id: Int,
    val userIds: List<String>,
    val agentCounter: Int,
    val name: String
)
