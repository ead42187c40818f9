package unnamed

/**
 * The call filter screen, which the filter pages ask through the router to reload its summary.
 */
interface FiltersRefreshListener : BaseListener {
    fun refreshFilters()
}
