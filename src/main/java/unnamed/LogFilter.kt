/*
 * Decides whether an entry meets the configured minimum severity.
 */
package unnamed

object LogFilter {
    fun isEnabled(log: LogEntry, config: LoggerConfig): Boolean = log.severity.isAtLeast(config.minimumSeverity)
}
