package unnamed

import com.garrotia.entity.reference.LineId

interface SetUserDefaultLineUseCase {
    /**
     * A null result means the default line was not stored.
     */
    suspend fun setUserDefaultLine(lineId: LineId): LineId?
}
