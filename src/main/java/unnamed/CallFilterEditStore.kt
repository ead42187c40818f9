/*
 * Extends CallFilterStore with access to each criterion on its own, using the matching CallFilter
 * field types, so one criterion can change while the rest are kept. CallFilterCache implements it
 * in memory.
 */
package unnamed

import com.garrotia.entity.filter.calltypes.CallTypes
import com.garrotia.entity.reference.LineId

/**
 * The call history filter being edited: the whole filter, and each criterion on its own.
 */
interface CallFilterEditStore : CallFilterStore {
    suspend fun resetFilters()
    suspend fun setDateRange(dateRange: CallDateRange)
    suspend fun clearDateRange()
    suspend fun setTags(tags: List<Tag>)
    suspend fun getTags(): List<Tag>
    suspend fun clearTags()
    suspend fun setCallTypes(callTypes: List<CallTypes>)
    suspend fun getCallTypes(): List<CallTypes>
    suspend fun setLines(lines: List<LineId>)
    suspend fun getLines(): List<LineId>
    suspend fun clearLines()
    suspend fun setTeammates(teammates: List<String>)
    suspend fun getTeammates(): List<String>
    suspend fun clearTeammates()
}
