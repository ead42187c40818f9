package unnamed

/**
 * What the call filter screen asks for: loading, applying and clearing the filters being edited,
 * and opening each filter page.
 */
interface CallFilterController {
    suspend fun loadFilters()
    suspend fun applyFilters()
    suspend fun clearAllFilters()
    suspend fun clearDateRange()
    suspend fun saveDateRange(dateRange: CallDateRange)
    suspend fun getFilter(): CallFilter
    suspend fun isFiltersApplied(): Boolean
    fun close()
    fun openTags()
    fun openContacts()
    fun openLines()
}
