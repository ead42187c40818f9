/*
 * Declares one suspending fetch keyed by a teammate id that returns nothing.
 */
package unnamed

interface TeammateDataSource {
    suspend fun fetchTeammate(teammateId: String)
}
