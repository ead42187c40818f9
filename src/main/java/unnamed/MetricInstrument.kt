/*
 * Forwards each recorded value, with or without attributes, to the aggregator handle, passing this
 * instrument as the source.
 */
package unnamed

class MetricInstrument(val name: String, private val _aggregatorHandle: AggregatorHandler) {
    fun record(value: Long) {
        _aggregatorHandle.record(this, value)
    }
    fun record(value: Long, attributes: Map<String, String>) {
        _aggregatorHandle.record(this, value, attributes)
    }
}
