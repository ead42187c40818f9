/*
 * Turns counter instrument values into COUNTER MetricModel entries saved in a MetricReservoir,
 * dropping them whenever the shared enabled flag is off.
 */
package unnamed

import com.rudderstack.android.ruddermetricsreporterandroid.metrics.MetricModel
import com.rudderstack.android.ruddermetricsreporterandroid.metrics.MetricType

import java.util.concurrent.atomic.AtomicBoolean

internal class CounterMetricRecorder(
    private val reservoir: MetricReservoir,
    enabled: Boolean,
) : AggregatorHandler {
    /**
     * AtomicBoolean lets setEnabled run on a different thread from recording; values recorded
     * while off are discarded, not queued.
     */
    private val enabled = AtomicBoolean(enabled)

    override fun setEnabled(enable: Boolean) {
        enabled.set(enable)
    }

    override fun MetricInstrument.increment(value: Long) {
        if (!enabled.get()) return
        return record(value, emptyMap())
    }

    override fun MetricInstrument.record(
        value: Long,
        attributes: Map<String, String>
    ) {
        if (!enabled.get()) return
        reservoir.save(MetricModel(name, MetricType.COUNTER, value, attributes))
    }
}
