/*
 * Records one long value together with string key-value attributes.
 */
package unnamed

interface MetricRecorder {
    fun record(value: Long, attributes: Map<String, String>)
}
