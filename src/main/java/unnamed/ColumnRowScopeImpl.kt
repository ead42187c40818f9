/*
 * Stateless scope whose Modifier extensions add layout elements for weight, vertical alignment and
 * alignment-line alignment, each chained with then so that earlier modifiers keep their order.
 */
package unnamed

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.WithAlignmentLineElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.AlignmentLineKt

object ColumnRowScopeImpl : MultiSelectionTopBarScope {
    override fun Modifier.weight(weight: Float, fill: Boolean): Modifier {
        // The test is written as not-greater-than-zero so that NaN is rejected along with zero and
        // negatives.
        if (!(weight > 0.0)) {
            ArgumentChecks.throwIllegalArgumentException("invalid weight; must be greater than zero")
        }
        // Weight is capped at Float.MAX_VALUE, so positive infinity becomes the largest finite
        // float.
        return this.then(
            LayoutWeightElement(
                weight = weight.coerceAtMost(Float.MAX_VALUE),
                fill = fill
            )
        )
    }

    override fun Modifier.alignment(alignment: Alignment.Vertical): Modifier {
        return this.then(VerticalAlignElement(alignment))
    }

    override fun Modifier.alignWithDefaultLine(): Modifier {
        return alignBy(AlignmentLineKt.a())
    }

    fun Modifier.alignBy(alignmentLine: MergingFlow): Modifier {
        return this.then(WithAlignmentLineElement(alignmentLine = alignmentLine))
    }
}
