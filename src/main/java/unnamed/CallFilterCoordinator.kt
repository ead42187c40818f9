package unnamed

import com.garrotia.navigation.IRouter

/**
 * Navigation actions push fixed route strings. Data actions are forwarded unchanged to the sync
 * repository.
 */
class CallFilterCoordinator(
    private val router: IRouter,
    private val useCase: SyncRepository
) : CallFilterActions {

    override suspend fun clearCache() {
        useCase.clearCache()
    }

    override fun openTeammatesFilter() {
        router.navigateTo("/call-filter-teammates")
    }

    override suspend fun flush() {
        useCase.flush()
    }

    override fun openLinesFilter() {
        router.navigateTo("/call-filter-lines")
    }

    override fun openTagsFilter() {
        router.navigateTo("/call-filter-tags")
    }

    override suspend fun syncData() {
        useCase.syncData()
    }

    override fun openCallTypesFilter() {
        router.navigateTo("/call-filter-call-types")
    }

    override suspend fun fetchLatest() {
        useCase.fetchLatest()
    }

    /**
     * The range is passed through without any checks.
     */
    override suspend fun fetchForRange(dateRange: CallDateRange) {
        useCase.fetchForRange(dateRange)
    }

    override suspend fun loadSummary(): CallFilter {
        return useCase.loadSummary()
    }

    override suspend fun isAvailable(): Boolean {
        return useCase.isAvailable()
    }
}
