/*
 * Implements CacheRepository as a thin wrapper over a CallLogStore: every suspend method forwards
 * to the store's matching member, so any caching, filtering or refresh behavior lives in the
 * store. The wrapper keeps no state of its own.
 */
package unnamed

import com.garrotia.entity.reference.LineId

class CacheRepositoryImpl(private val cache: CallLogStore) : CacheRepository {
    override suspend fun clearCallLogs() {
        cache.clearCallLogs()
    }

    override suspend fun deleteCallLogs(lines: List<LineId>) {
        cache.deleteCallLogs(lines)
    }

    override suspend fun clearTranscriptions() {
        cache.clearTranscriptions()
    }

    override suspend fun resetFilter() {
        // Reassign a copy of the current filter.
        cache.currentFilter = cache.currentFilter.copy()
    }

    override suspend fun setDateRange(dateRange: CallDateRange) {
        cache.setDateRange(dateRange)
    }

    override suspend fun refreshCallLogs() {
        cache.refreshCallLogs()
    }

    override suspend fun setCategory(category: ConversationFilter2) {
        cache.setCategory(category)
    }

    override suspend fun clearCache() {
        cache.clearAll()
    }

    override suspend fun clearFilters() {
        cache.clearFilters()
    }

    /**
     * Reads the store's currentFilter property directly, while getFilter below calls the store's
     * own getFilter method.
     */
    override suspend fun currentFilter(): ConversationFilter {
        return cache.currentFilter
    }

    override suspend fun getFilter(): ConversationFilter {
        return cache.getFilter()
    }
}
