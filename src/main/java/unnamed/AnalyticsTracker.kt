package unnamed

/**
 * All durations are in milliseconds; recordResult also reports whether the step succeeded.
 */
interface AnalyticsTracker {
    fun recordStart(id: String, name: String, isDefault: Boolean, durationMs: Long)

    fun recordResult(id: String, name: String, isDefault: Boolean, durationMs: Long, isSuccessful: Boolean)

    fun recordEnd(id: String, name: String, isDefault: Boolean, durationMs: Long)
}
