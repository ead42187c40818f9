/*
 * Keeps a node's current MeasurePolicy in state and forwards eight intrinsic measurement queries
 * to it together with values taken from layoutNode. The policy is read at call time, so a policy
 * set through setMeasurePolicy or updateMeasurePolicy applies to the next query.
 */
package unnamed

import androidx.compose.ui.node.LayoutNode

/**
 * A [LayoutNode] has several intrinsic measurement methods, which refer to the [MeasurePolicy].
 */
class MeasurePolicyHolder(
    val layoutNode: LayoutNode,
    policy: MeasurePolicy
) {
    /**
     * Every measure method reads the policy through this state instead of a captured copy.
     */
    private val policyState = mutableStateOf(policy)

    val measurePolicy: MeasurePolicy
        get() {
            return policyState.value
        }

    /**
     * The Max methods pass layoutNode.L() and the Min methods pass layoutNode.K(); otherwise each
     * Max and Min pair makes the same policy call.
     */
    fun measureMaxIntrinsicHeight(width: Int) =
        with(measurePolicy) {
            h(layoutNode.x0(), layoutNode.L(), width)
        }

    fun measureMaxIntrinsicWidth(height: Int) =
        with(measurePolicy) {
            a(layoutNode.x0(), layoutNode.L(), height)
        }

    fun measureMinIntrinsicHeight(width: Int) =
        with(measurePolicy) {
            h(layoutNode.x0(), layoutNode.K(), width)
        }

    fun measureMinIntrinsicWidth(height: Int) =
        with(measurePolicy) {
            a(layoutNode.x0(), layoutNode.K(), height)
        }

    fun measureMaxHeightForWidth(width: Int) =
        with(measurePolicy) {
            j(layoutNode.x0(), layoutNode.L(), width)
        }

    fun measureMaxWidthForHeight(height: Int) =
        with(measurePolicy) {
            f(layoutNode.x0(), layoutNode.L(), height)
        }

    fun measureMinHeightForWidth(width: Int) =
        with(measurePolicy) {
            j(layoutNode.x0(), layoutNode.K(), width)
        }

    fun measureMinWidthForHeight(height: Int) =
        with(measurePolicy) {
            f(layoutNode.x0(), layoutNode.K(), height)
        }

    fun setMeasurePolicy(measurePolicy: MeasurePolicy) {
        policyState.value = measurePolicy
    }

    /**
     * Does exactly what setMeasurePolicy does.
     */
    fun updateMeasurePolicy(measurePolicy: MeasurePolicy) {
        setMeasurePolicy(measurePolicy)
    }
}
