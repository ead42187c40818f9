/*
 * Suspending data access by first page, continuation token, ID, all items or text search.
 */
package unnamed

interface PagedQueryService {
    suspend fun getFirstPage()
    suspend fun getPage(nextToken: String)
    suspend fun getById(id: String)
    suspend fun getAll()
    suspend fun search(query: String)
}
