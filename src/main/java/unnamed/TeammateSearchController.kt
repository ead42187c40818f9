package unnamed

/**
 * The teammates filter page's actions: paging, search, toggling a teammate, and saving or clearing
 * the selection.
 */
interface TeammateSearchController {
    suspend fun loadTeammates(nextToken: String?)
    suspend fun onSearch(query: String)
    suspend fun onTeammateSelected(id: String)
    suspend fun done()
    suspend fun clearAll()
}
