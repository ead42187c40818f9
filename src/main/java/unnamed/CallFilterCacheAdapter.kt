/*
 * Exposes a CallFilterCache through the CallFilterRepository3 interface, forwarding each setter
 * and clear call unchanged to the cache. The four list getters for tags, call types, lines and
 * teammates each fetch the whole CallFilter from the cache and return one field. Two getters
 * called in a row may therefore read different snapshots if the cache changes between them. The
 * adapter holds no state of its own.
 */
package unnamed

import com.garrotia.entity.filter.calltypes.CallTypes
import com.garrotia.entity.reference.LineId

class CallFilterCacheAdapter(private val cache: CallFilterCache) : CallFilterRepository3 {
    /**
     * resetFilters and the per-field clear methods are separate cache calls; which fields
     * resetFilters touches is decided by the cache.
     */
    override suspend fun resetFilters() {
        cache.resetFilters()
    }

    override suspend fun clearCallTypes() {
        cache.clearCallTypes()
    }

    override suspend fun getTags(): List<Tag> {
        return cache.getFilter().tags
    }

    override suspend fun getCallTypes(): List<CallTypes> {
        return cache.getFilter().callTypes
    }

    override suspend fun setTeammates(teammates: List<String>) {
        cache.setTeammates(teammates)
    }

    override suspend fun setDateRange(dateRange: CallDateRange?) {
        cache.setDateRange(dateRange)
    }

    override suspend fun setTags(tags: List<Tag>) {
        cache.setTags(tags)
    }

    override suspend fun clearDateRange() {
        cache.clearDateRange()
    }

    override suspend fun clearTags() {
        cache.clearTags()
    }

    override suspend fun clearTeammates() {
        cache.clearTeammates()
    }

    override suspend fun setCallTypes(callTypes: List<CallTypes>) {
        cache.setCallTypes(callTypes)
    }

    /**
     * Returns the cache's CallFilter as is; getTags, getCallTypes, getLines and getTeammates read
     * their fields from this same call.
     */
    override suspend fun getFilter(): CallFilter {
        return cache.getFilter()
    }

    override suspend fun clearLines() {
        cache.clearLines()
    }

    override suspend fun setLines(lines: List<LineId>) {
        cache.setLines(lines)
    }

    override suspend fun getLines(): List<LineId> {
        return cache.getFilter().lines
    }

    override suspend fun setFilter(callFilter: CallFilter) {
        cache.setFilter(callFilter)
    }

    override suspend fun getTeammates(): List<String> {
        return cache.getFilter().teammates
    }
}
