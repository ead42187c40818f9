package unnamed

import com.garrotia.entity.reference.LineId

/**
 * A screen told when one of the user's lines is deleted or updated, with the line's message.
 */
interface LineChangeListener : BaseListener {
    fun onLineDeleted(lineId: LineId, message: String)
    fun onLineUpdated(lineId: LineId, message: String)
}
