/*
 * Receives a list of lines together with an optional default line id.
 */
package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId

interface LineListener : BaseListener {
    fun onLinesReceived(defaultLineId: LineId?, lines: List<Line>)
}
