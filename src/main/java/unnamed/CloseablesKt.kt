/*
 * Closes a possibly null resource; when a prior failure is given, a failure in close is attached
 * to it as suppressed instead of thrown.
 */
package unnamed

fun AutoCloseable?.closeFinally(cause: Throwable?) {
    when {
        this == null -> {}
        cause == null -> close()
        else ->
            try {
                close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
    }
}
