/*
 * Log handler that forwards each call unchanged to every wrapped handler, in the order given; with
 * no handlers it does nothing.
 */
package unnamed

class CompositeLogHandler(
    private vararg val handlers: LogHandler
) : LogHandler {

    override fun log(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any?>,
        tags: Set<String>,
        timestamp: Long?
    ) {
        handlers.forEach { it.log(level, message, throwable, attributes, tags, timestamp) }
    }
}
