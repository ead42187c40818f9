/*
 * Five log levels share one signature whose arguments are all optional, so a call may pass a
 * message, a throwable, or both, with a location and a tag set that defaults to empty.
 * logThrowable has a default body, so an implementation gets it by supplying error alone.
 */
package unnamed

import com.garrotia.core.logger.LogLocation

interface Logger2 {

    fun debug(
        msg: String? = null,
        throwable: Throwable? = null,
        location: LogLocation? = null,
        tags: Set<LogTag> = emptySet()
    )

    fun warning(
        msg: String? = null,
        throwable: Throwable? = null,
        location: LogLocation? = null,
        tags: Set<LogTag> = emptySet()
    )

    fun error(
        msg: String? = null,
        throwable: Throwable? = null,
        location: LogLocation? = null,
        tags: Set<LogTag> = emptySet()
    )

    fun info(
        msg: String? = null,
        throwable: Throwable? = null,
        location: LogLocation? = null,
        tags: Set<LogTag> = emptySet()
    )

    fun verbose(
        msg: String? = null,
        throwable: Throwable? = null,
        location: LogLocation? = null,
        tags: Set<LogTag> = emptySet()
    )

    /**
     * Logs only a throwable. It forwards to error with a null message.
     */
    fun logThrowable(
        throwable: Throwable,
        location: LogLocation? = null,
        tags: Set<LogTag> = emptySet()
    ) = error(msg = null, throwable = throwable, location = location, tags = tags)
}
