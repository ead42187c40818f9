/*
 * Suspending operations: load a CallFilter summary, manage caches and filters, check availability,
 * fetch a CallDateRange.
 */
package unnamed

interface SyncRepository {
    suspend fun loadSummary(): CallFilter

    suspend fun clearCache()

    suspend fun isAvailable(): Boolean

    suspend fun applyFilters()

    suspend fun resetFilters()

    suspend fun fetchForRange(dateRange: CallDateRange)

    suspend fun initEditCache()
}
