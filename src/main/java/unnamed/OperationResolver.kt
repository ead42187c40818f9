/*
 * Single-method interface, usable as a lambda, that returns a MetricsReporter for a named
 * operation.
 */
package unnamed

fun interface OperationResolver {

    fun forOperation(operation: String): MetricsReporter
}
