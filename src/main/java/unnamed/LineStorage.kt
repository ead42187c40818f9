package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId

/**
 * Interface for lines storage
 */
interface LineStorage {

    /**
     * Remove all lines from storage
     */
    suspend fun clear()

    /**
     * Get lines
     */
    suspend fun getLines(): List<Line>

    /**
     * Set lines
     */
    suspend fun setLines(lines: List<LineId>)

    /**
     * Get line IDs
     */
    suspend fun getLineIds(): List<LineId>
}
