/*
 * One log record: severity, creation location, optional message and throwable, tags.
 */
package unnamed

import com.garrotia.core.logger.LogLocation
import com.garrotia.core.logger.Severity

data class LogEntry(
    val severity: Severity,
    val location: LogLocation,
    val message: String?,
    val throwable: Throwable?,
    val tags: Set<LogTag>,
)
