/*
 * Exposes playback position, duration, buffered, start and end values as Long milliseconds.
 */
package unnamed

interface TimestampProvider {
    val positionMs: Long
    val durationMs: Long
    val bufferedMs: Long
    val startMs: Long
    val endMs: Long
}
