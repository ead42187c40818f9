/*
 * Maps each resolved name to a new MetricInstrument sharing one aggregatorHandler.
 */
package unnamed

internal class AggregatorBucketFactory(
    private val aggregatorHandler: AggregatorHandler,
) : NameResolver {

    override fun resolve(name: String) = MetricInstrument(name, aggregatorHandler)
}
