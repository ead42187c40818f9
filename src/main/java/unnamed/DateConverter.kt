/*
 * Room stores Date as epoch milliseconds; null maps to null both ways.
 */
package unnamed

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun fromLong(value: Long?): Date? = value?.let(::Date)

    @TypeConverter
    fun toLong(date: Date?): Long? = date?.time
}
