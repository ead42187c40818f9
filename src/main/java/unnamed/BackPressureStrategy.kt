package unnamed

import com.datadog.android.core.configuration.BackPressureMitigation

/**
 * The strategy to adopt whenever the current stored batches count has reached the given
 * threshold.
 *
 * @param capacity the threshold capacity at which the backpressure strategy is applied
 * @param onThresholdReached callback to be invoked whenever the threshold is reached
 * @param onItemDropped callback to be invoked whenever the capacity has been reached and
 * a new item has been dropped. The item's data will be passed as argument.
 * @param backpressureMitigation a configuration of policies applied in order to mitigate the impact of backpressure events.
 */
data class BackPressureStrategy(
    val capacity: Int,
    val onThresholdReached: () -> Unit,
    val onItemDropped: (Any) -> Unit,
    val backpressureMitigation: BackPressureMitigation
)
