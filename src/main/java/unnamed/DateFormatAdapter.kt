/*
 * Formats a timestamp by passing it unchanged to formatDuration.
 */
package unnamed

class DateFormatAdapter(private val dateMapper: DurationFormatter2) {
    fun formatDate(timestamp: Long): String {
        return dateMapper.formatDuration(timestamp)
    }
}
