/*
 * Samples a value from child measurables at a given time.
 */
package unnamed

interface ValueAtTimeProvider {
    fun sampleAt(measurables: ChildMeasureProvider, time: Long): SampleResult
}
