/*
 * Wraps a MeasurePolicyFunction in a new MeasurePolicyNode and returns it as the MeasurePolicy.
 */
package unnamed

fun create(measurePolicy: MeasurePolicyFunction): MeasurePolicy {
    return MeasurePolicyNode(measurePolicy)
}
