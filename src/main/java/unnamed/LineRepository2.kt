package unnamed

import com.garrotia.entity.reference.LineId

interface LineRepository2 {
    /**
     * A null result means no LineId exists for this lineId.
     */
    suspend fun fetchLineId(lineId: Int): LineId?
}
