package unnamed

/**
 * A destination of log entries (logcat, remote monitoring...).
 */
interface LogGateway {
    fun log(log: LogEntry)
}
