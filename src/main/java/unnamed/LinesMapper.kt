package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.filter.calltypes.CallTypes
import com.garrotia.entity.reference.LineId

/**
 * Maps the call filter (lines, date range) to its view states and back; CallFilterMapper2 implements it.
 */
interface LinesMapper {
    fun toLineItems(lines: List<Line>, selected: List<LineId>): List<LinesFilterViewState>
    fun countActiveFilters(callFilter: CallFilter): Int
    fun formatDateRange(dateRange: CallDateRange?): String
    fun toLineIds(lines: List<LinesFilterViewState>): List<LineId>
}
