/*
 * Room type converters that store a MessagingChannel as its string value and read it back. A null
 * value stays null in both directions.
 */
package unnamed

import androidx.room.TypeConverter
import com.garrotia.entity.workspace.MessagingChannel

class ChannelConverter {
    @TypeConverter
    fun fromStringValue(value: String?): MessagingChannel? = value?.let(MessagingChannel::fromValue)

    @TypeConverter
    fun toStringValue(value: MessagingChannel?): String? = value?.value
}
