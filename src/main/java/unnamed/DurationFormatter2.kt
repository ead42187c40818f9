/*
 * Adds to DateFormatter a way to turn a duration in milliseconds into display text.
 */
package unnamed

interface DurationFormatter2 : DateFormatter {

    fun formatDuration(durationInMillis: Long): String
}
