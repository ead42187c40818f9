package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId

/**
 * Applies the lines added, updated or deleted that the realtime channel reports.
 */
interface LineEventDelegate {
    suspend fun dispatchLineUpdatedEvent(line: Line)
    suspend fun dispatchLineAddedEvent(line: Line)
    suspend fun dispatchLineDeletedEvent(deletedLineId: LineId)
}
