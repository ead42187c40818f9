/*
 * A single shared Sink object that adds no members of its own.
 */
package unnamed

internal object NoOpSink : Sink
