/*
 * Thin extensions on Logger2 that forward a message and an optional throwable to its verbose,
 * warning, error and logThrowable calls, leaving every other argument at its default.
 */
package unnamed

/** Logging with the default location and no tags. */
fun Logger2.verboseWithDefaults(msg: String, throwable: Throwable? = null) = verbose(msg = msg, throwable = throwable)

fun Logger2.warningWithDefaults(msg: String, throwable: Throwable? = null) = warning(msg = msg, throwable = throwable)

fun Logger2.errorWithDefaults(msg: String, throwable: Throwable? = null) = error(msg = msg, throwable = throwable)

fun Logger2.logThrowableWithDefaults(throwable: Throwable) = logThrowable(throwable)
