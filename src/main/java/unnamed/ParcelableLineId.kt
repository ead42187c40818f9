package unnamed

import com.garrotia.entity.reference.LineId

/**
 * The call's line as a parcelled call carries it: only the id is known here, so number and name
 * stay empty.
 */
object ParcelableLineId {
    fun fromLineId(lineId: LineId): ViaLine = ViaLine(lineId, "", "")

    fun toLineId(viaLine: ViaLine): LineId = viaLine.id
}
