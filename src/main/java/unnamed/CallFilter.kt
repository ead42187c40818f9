package unnamed

import com.garrotia.entity.filter.calltypes.CallTypes
import com.garrotia.entity.reference.LineId

/**
 * The criteria of the call history filter; an empty list is no criterion.
 */
data class CallFilter(
    val dateRange: CallDateRange? = null,
    val callTypes: List<CallTypes> = emptyList(),
    val tags: List<Tag> = emptyList(),
    val lines: List<LineId> = emptyList(),
    val teammates: List<String> = emptyList(),
)
