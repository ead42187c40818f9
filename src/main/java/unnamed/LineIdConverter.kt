/*
 * Room converters that store a LineId as its Int value and parse it back.
 */
package unnamed

import androidx.room.TypeConverter
import com.garrotia.entity.reference.LineId

class LineIdConverter {
    @TypeConverter
    fun fromInt(value: Int): LineId = LineId.parse(value.toString())

    @TypeConverter
    fun toInt(lineId: LineId): Int = lineId.value
}
