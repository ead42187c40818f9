package unnamed

/** The call history refreshed from the network and merged with the cache. */
interface PullToRefreshUseCase {
    suspend fun fetchResult(): Result<HistoryPage>
}
