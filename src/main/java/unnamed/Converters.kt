/*
 * Room type converters that store a Date as its epoch-millisecond Long and turn it back, passing
 * null through unchanged.
 */
package unnamed

import androidx.room.TypeConverter
import java.util.Date

class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let(::Date)

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
