package unnamed

import com.garrotia.core.logger.LogLocation

/**
 * Every level takes an optional message, throwable, location and tag set. All of them default to
 * empty, so any can be omitted.
 */
interface Logger2 {

    fun d(
        msg: String? = null,
        throwable: Throwable? = null,
        location: LogLocation? = null,
        tags: Set<LogTag> = emptySet()
    )

    fun w(
        msg: String? = null,
        throwable: Throwable? = null,
        location: LogLocation? = null,
        tags: Set<LogTag> = emptySet()
    )

    fun e(
        msg: String? = null,
        throwable: Throwable? = null,
        location: LogLocation? = null,
        tags: Set<LogTag> = emptySet()
    )

    fun i(
        msg: String? = null,
        throwable: Throwable? = null,
        location: LogLocation? = null,
        tags: Set<LogTag> = emptySet()
    )

    fun v(
        msg: String? = null,
        throwable: Throwable? = null,
        location: LogLocation? = null,
        tags: Set<LogTag> = emptySet()
    )

    /**
     * Overload for logging only a throwable. It forwards to the main e with a null message.
     */
    fun e(
        throwable: Throwable,
        location: LogLocation? = null,
        tags: Set<LogTag> = emptySet()
    ) = e(msg = null, throwable = throwable, location = location, tags = tags)
}
