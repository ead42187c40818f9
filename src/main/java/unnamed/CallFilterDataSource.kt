/*
 * Declares two filters that are read separately, getCallFilter and getEditFilter, each with its
 * own has-check. The per-criterion setters and getters take the same types as CallFilter's fields.
 */
package unnamed

import com.garrotia.entity.filter.calltypes.CallTypes
import com.garrotia.entity.reference.LineId

/**
 * The contract CallFilterRepository fulfils; its members are the ones the implementation overrides.
 */
interface CallFilterDataSource {
    suspend fun getCallFilter(): CallFilter

    suspend fun hasFilters(): Boolean

    suspend fun initEditCache()

    suspend fun applyEditCache()

    suspend fun reset()

    suspend fun resetFilters()

    suspend fun setDateRange(dateRange: CallDateRange)

    suspend fun clearDateRange()

    suspend fun setTags(tags: List<Tag>)

    suspend fun getTags(): List<Tag>

    suspend fun clearTags()

    /**
     * Call types have a setter and a getter but no clear method; passing an empty list has that
     * role.
     */
    suspend fun setCallTypes(callTypes: List<CallTypes> )

    suspend fun getCallTypes(): List<CallTypes>

    suspend fun setLines(lines: List<LineId>)

    suspend fun getLines(): List<LineId>

    suspend fun clearLines()

    suspend fun setTeammates(teammates: List<String> )

    suspend fun getTeammates(): List<String>

    suspend fun clearTeammates()

    suspend fun getEditFilter(): CallFilter

    suspend fun hasEditFilters(): Boolean
}
