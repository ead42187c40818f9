/*
 * Java-static access to wall-clock milliseconds and one shared GMT TimeZone.
 */
package unnamed

import java.util.TimeZone

object TimeUtils {

    @JvmStatic
    fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    @JvmField
    val GMT_TIME_ZONE: TimeZone = TimeZone.getTimeZone("GMT")
}
