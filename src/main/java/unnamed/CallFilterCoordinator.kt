/*
 * Sends filter-screen actions to two collaborators: navigation methods call router.navigateTo with
 * a fixed route string, and the suspend methods forward to the SyncRepository and return its
 * results. Each navigation method opens exactly the route in its body; for example, openTags opens
 * /call-filter-teammates and close opens /call-filter-call-types.
 */
package unnamed

import com.garrotia.navigation.IRouter

class CallFilterCoordinator(
    private val router: IRouter,
    private val useCase: SyncRepository
) : CallFilterController {

    /**
     * Forwards to clearCache, so SyncRepository alone decides what gets cleared.
     */
    override suspend fun clearDateRange() {
        useCase.clearCache()
    }

    override fun openTags() {
        router.navigateTo("/call-filter-teammates")
    }

    override suspend fun applyFilters() {
        useCase.applyFilters()
    }

    override fun openLines() {
        router.navigateTo("/call-filter-lines")
    }

    override fun openContacts() {
        router.navigateTo("/call-filter-tags")
    }

    override suspend fun loadFilters() {
        useCase.initEditCache()
    }

    override fun close() {
        router.navigateTo("/call-filter-call-types")
    }

    override suspend fun clearAllFilters() {
        useCase.resetFilters()
    }

    override suspend fun saveDateRange(dateRange: CallDateRange) {
        useCase.fetchForRange(dateRange)
    }

    override suspend fun getFilter(): CallFilter {
        return useCase.loadSummary()
    }

    override suspend fun isFiltersApplied(): Boolean {
        return useCase.isAvailable()
    }
}
