/*
 * Holds a single CallFilter in one field. Each per-criterion setter stores a copy of the current
 * filter with just that criterion changed. Saving or clearing replaces the whole value.
 */
package unnamed

import com.garrotia.entity.filter.calltypes.CallTypes
import com.garrotia.entity.reference.LineId

/**
 * A call history filter kept in memory (the applied filter, or the one being edited).
 */
class CallFilterCache : CallFilterEditStore {

    /**
     * Volatile, so a filter written from one thread is seen by reads on any other.
     */
    @Volatile
    private var filter = CallFilter()

    override suspend fun getCallFilter(): CallFilter = filter

    override suspend fun saveCallFilter(callFilter: CallFilter) {
        filter = callFilter
    }

    override suspend fun clearCallFilter() {
        // A fresh CallFilter has no date range and every list empty, which counts as no criterion.
        filter = CallFilter()
    }

    /**
     * Here resetFilters has the same effect as clearCallFilter.
     */
    override suspend fun resetFilters() = clearCallFilter()

    override suspend fun setDateRange(dateRange: CallDateRange) {
        filter = filter.copy(dateRange = dateRange)
    }

    override suspend fun clearDateRange() {
        filter = filter.copy(dateRange = null)
    }

    override suspend fun setTags(tags: List<Tag>) {
        filter = filter.copy(tags = tags)
    }

    override suspend fun getTags(): List<Tag> = filter.tags

    /**
     * Clearing stores an empty list rather than null, so the list getters never return null.
     */
    override suspend fun clearTags() = setTags(emptyList())

    override suspend fun setCallTypes(callTypes: List<CallTypes>) {
        filter = filter.copy(callTypes = callTypes)
    }

    override suspend fun getCallTypes(): List<CallTypes> = filter.callTypes

    override suspend fun setLines(lines: List<LineId>) {
        filter = filter.copy(lines = lines)
    }

    override suspend fun getLines(): List<LineId> = filter.lines

    override suspend fun clearLines() = setLines(emptyList())

    override suspend fun setTeammates(teammates: List<String>) {
        filter = filter.copy(teammates = teammates)
    }

    override suspend fun getTeammates(): List<String> = filter.teammates

    override suspend fun clearTeammates() = setTeammates(emptyList())
}
