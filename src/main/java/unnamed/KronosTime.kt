package unnamed

/**
 * @param posixTimeMs A POSIX timestamp in milliseconds
 * @param timeSinceLastNtpSyncMs The time elapsed since the last NTP (Network Time Protocol) synchronization
 * was performed
 */
data class KronosTime(
    val posixTimeMs: Long,
    val timeSinceLastNtpSyncMs: Long?
)
