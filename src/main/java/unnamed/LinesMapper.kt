/*
 * Converts between domain filter values and the call history filter's view states, and derives the
 * filter count, date text and millisecond range.
 */
package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.filter.calltypes.CallTypes
import com.garrotia.entity.reference.LineId

/**
 * Maps the call history filter to what its screens show, and their selections back.
 */
interface LinesMapper {
    fun toCallTypeItems(callTypes: List<CallTypes>, selected: List<CallTypes>): List<CallTypeViewState>
    fun toLineItems(lines: List<Line>, selected: List<LineId>): List<LinesFilterViewState>
    fun toCallTypes(callTypes: List<CallTypeViewState>): List<CallTypes>
    fun countActiveFilters(callFilter: CallFilter): Int
    fun formatDateRange(dateRange: CallDateRange?): String
    fun toMillisRange(dateRange: CallDateRange): Pair<Long, Long>
    /**
     * The reverse of toLineItems for saving: LinesFilterDelegate.save stores these ids.
     */
    fun toLineIds(lines: List<LinesFilterViewState>): List<LineId>
}
