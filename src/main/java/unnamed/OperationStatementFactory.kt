/*
 * Returns a new OperationMetricsReporter for every operation, whatever its name.
 */
package unnamed

internal class OperationStatementFactory : OperationResolver {
    override fun forOperation(operation: String): MetricsReporter {
        return OperationMetricsReporter()
    }
}
