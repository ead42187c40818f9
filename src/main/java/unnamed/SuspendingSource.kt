/*
 * Contract for loading pages as flows of results, plus a single full load.
 */
package unnamed

interface SuspendingSource {
  suspend fun loadFirstPage(): Flow<ApiResult<PageData>>
  suspend fun loadNextPage(): Flow<ApiResult<PageData>>
  suspend fun loadAll(): ApiResult<PageData>
}
