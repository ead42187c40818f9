/*
 * Functional interface taking a single log message, usable as a lambda.
 */
package unnamed

fun interface MessageSink {
    fun log(message: String)
}
