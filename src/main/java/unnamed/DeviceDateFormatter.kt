/*
 * Formats dates with the device's locale and 12/24-hour preference through Android's DateFormat
 * and DateUtils; formatDateTime shows date and time with an abbreviated month.
 */
package unnamed

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils

import java.util.Date

internal class DeviceDateFormatter(private val context: Context) : LocaleDateFormatter {
    override fun formatDate(date: Date): String =
        DateFormat.getDateFormat(context).format(date)

    override fun formatTime(date: Date): String =
        DateFormat.getTimeFormat(context).format(date)

    override fun formatDateTime(date: Date): String =
        DateUtils.formatDateTime(
            context,
            date.time,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_ABBREV_MONTH
        )
}
