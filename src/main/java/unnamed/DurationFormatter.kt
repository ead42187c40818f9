/*
 * Declares one contract that turns a count of seconds into display text.
 */
package unnamed

interface DurationFormatter {
    fun formatDuration(seconds : Long) : String
}
