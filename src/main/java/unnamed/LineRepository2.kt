package unnamed

import com.garrotia.entity.reference.LineId

interface LineRepository2 {
    /**
     * A null result means the default line was not stored.
     */
    suspend fun setUserDefaultLine(lineId: LineId): LineId?
}
