/*
 * Measures through the optional delegate, skipped when null, then always runs postMeasure on the
 * same state.
 */
package unnamed

internal interface DerivedLayoutSpec : LayoutSpec {
    val delegate: LayoutSpec?
    fun postMeasure(state: DensityAwareState)
    override fun measure(state: DensityAwareState, measurables: List<LayoutChild>) {
        delegate?.measure(state, measurables)
        postMeasure(state)
    }
}
