package unnamed

/**
 * Interface for reporting metrics.
 */
public interface MetricsReporter {
    /**
     * Reports a metric whose value is supplied by [callback].
     * @param metricName The name of the metric
     * @param tags Key-value pairs for metric classification
     * @param callback Supplies the value of the metric
     */
    public fun recordMetric(metricName: String, tags: Map<String, String>, callback: () -> Double)

    /**
     * Begins tracking an operation.
     * @param operation Name of the operation
     * @return the recorder for the operation
     */
    public fun beginTrace(operation: String): MetricRecorder
}
