package unnamed

import com.garrotia.entity.reference.LineId

/**
 * Stores a line id as its number.
 */
class IdConverter {
    fun toDb(id: LineId): Long = id.value.toLong()

    fun toDb(id: Int): Long = id.toLong()

    fun fromDb(value: Int): LineId = LineId.parse(value.toString())
}
