package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The call history from the cache (loadAll), then from the network: its first page, or the page
 * before the oldest cached call.
 */
interface LoadHistoryUseCase {
    suspend fun loadAll(): Result<HistoryPage>
    suspend fun loadFirstPage(): Flow<Result<HistoryPage>>
    suspend fun loadNextPage(): Flow<Result<HistoryPage>>
}
