/*
 * Turns each call at one of five severities into a LogEntry and passes it to every configured log
 * gateway when LogFilter allows it. Each public method forwards to log with its own Severity. log
 * fills in a default location and builds the entry, and dispatch filters the entry and fans it
 * out. The gateway set is fetched from the provider on each dispatch that passes the filter; this
 * class does not keep it.
 */
package unnamed

import com.garrotia.core.logger.LogLocation
import com.garrotia.core.logger.Severity

class GatewayLogger(
    private val config: LoggerConfig,
    private val gateways: Provider3<Set<@JvmSuppressWildcards LogGateway>>
) : Logger2 {
    override fun error(
        msg: String?,
        throwable: Throwable?,
        location: LogLocation?,
        tags: Set<LogTag>,
    ) {
        log(
            severity = Severity.ERROR,
            location = location,
            message = msg,
            throwable = throwable,
            tags = tags
        )
    }

    override fun info(
        msg: String?,
        throwable: Throwable?,
        location: LogLocation?,
        tags: Set<LogTag>,
    ) {
        log(
            severity = Severity.INFO,
            location = location,
            message = msg,
            throwable = throwable,
            tags = tags
        )
    }

    override fun warning(
        msg: String?,
        throwable: Throwable?,
        location: LogLocation?,
        tags: Set<LogTag>,
    ) {
        log(
            severity = Severity.WARNING,
            location = location,
            message = msg,
            throwable = throwable,
            tags = tags
        )
    }

    override fun debug(
        msg: String?,
        throwable: Throwable?,
        location: LogLocation?,
        tags: Set<LogTag>,
    ) {
        log(
            severity = Severity.DEBUG,
            location = location,
            message = msg,
            throwable = throwable,
            tags = tags
        )
    }

    override fun verbose(
        msg: String?,
        throwable: Throwable?,
        location: LogLocation?,
        tags: Set<LogTag>,
    ) {
        log(
            severity = Severity.VERBOSE,
            location = location,
            message = msg,
            throwable = throwable,
            tags = tags
        )
    }

    private fun log(
        severity: Severity,
        location: LogLocation?,
        message: String?,
        throwable: Throwable?,
        tags: Set<LogTag>,
    ) {
        // A null location is replaced by a new LogLocation(), so gateways always receive a
        // non-null location.
        val log = LogEntry(
            severity = severity,
            location = location ?: LogLocation(),
            message = message,
            throwable = throwable,
            tags = tags
        )

        dispatch(log = log)
    }

    private fun dispatch(log: LogEntry) {
        // The filter is checked before the provider is asked, so a filtered-out entry never
        // triggers get(). An exception from one gateway ends the loop and skips the gateways after
        // it.
        if (LogFilter.isEnabled(log, config)) {
            gateways.get().forEach { gateway ->
                gateway.log(log)
            }
        }
    }
}
