package unnamed

import com.garrotia.core.logger.Severity

/**
 * Entries less severe than minimumSeverity are dropped.
 */
data class LoggerConfig(
    val minimumSeverity: Severity,
)
