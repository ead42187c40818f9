/*
 * Forwards log records of warning severity or higher to a CallLogger as errors, with the timestamp
 * appended to the message.
 */
package unnamed

import com.garrotia.core.logger.Severity

/**
 * Adapts core LogHandler to a CallLogger monitor.
 */
class LogMonitorAdapter(
    private val monitor: CallLogger
) : LogHandler {
    override fun onLog(log: LogRecord) {
        // Records below WARNING are dropped.
        if (log.severity.isAtLeast(Severity.WARNING)) {
            val message = log.message + " @ " + LogFormatting.format(log.timestamp)
            // If the record has no throwable, a new Throwable is built from the message and a
            // timestamp-based stack trace, so logError always receives one.
            val throwable = log.throwable ?: Throwable(log.message).apply {
                stackTrace = LogFormatting.stackTrace(log.timestamp)
            }
            monitor.logError(message, throwable)
        }
    }
}
