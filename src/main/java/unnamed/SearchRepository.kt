/*
 * Declares suspend search, refresh, full load, token-based paging and lookup by id.
 */
package unnamed

interface SearchRepository {
    suspend fun search(query: String)
    suspend fun refresh()
    suspend fun loadAll()
    suspend fun loadNextPage(nextToken: String?)
    suspend fun getById(id: String)
}
