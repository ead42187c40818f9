/*
 * Passes date formatting and day comparisons straight to the wrapped DateFormatter and computes
 * duration strings itself.
 */
package unnamed

import java.time.Instant
import java.util.Date

internal class DateFormatterDelegate(private val dateFormatter: DateFormatter) : DurationFormatter2, DateFormatter, VoiceNoteRecordingMapper {
    override fun format(date: Date): String {
        return dateFormatter.format(date)
    }

    /**
     * Integer division drops leftover milliseconds, and minutes are padded only when hours appear.
     * For 3,725,000 ms: 3725 s gives 5 s, 62 % 60 = 2 min and 1 h, so the result is "1:02:05";
     * 65,000 ms gives "1:05".
     */
    override fun formatDuration(durationInMillis: Long): String {
        val remainingSeconds = durationInMillis / 1000 % 60
        val remainingMinutes = durationInMillis / 1000 / 60 % 60
        val hours = durationInMillis / 1000 / 3600

        return if (hours == 0L) {
            "$remainingMinutes:${remainingSeconds.padTwoDigits()}"
        } else {
            "$hours:${remainingMinutes.padTwoDigits()}:${remainingSeconds.padTwoDigits()}"
        }
    }

    /**
     * Left-pads with zeros to two characters, so 5 becomes "05".
     */
    private fun Long.padTwoDigits(): String = this.toString().padStart(2, '0')
    override fun formatWithZone(date: Date, shouldAddTimezoneOffset: Boolean): String {
        return dateFormatter.formatWithZone(date, shouldAddTimezoneOffset)
    }

    override fun isYesterday(instantFormat: Instant, today: Instant): Boolean {
        return dateFormatter.isYesterday(instantFormat, today)
    }

    override fun isSameDay(instantFormat: Instant, today: Instant): Boolean {
        return dateFormatter.isSameDay(instantFormat, today)
    }

    override fun daysSince(date: Date): Long {
        return dateFormatter.daysSince(date)
    }
}
