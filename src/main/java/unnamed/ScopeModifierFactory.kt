/*
 * Builds weight and horizontal alignment modifiers for column children by appending layout
 * elements to the receiver's modifier chain.
 */
package unnamed

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier

/**
 * Implementation of the column scope modifier functions.
 */
internal object ScopeModifierFactory : ColumnLayoutScope {

    override fun Modifier.weight(weight: Float, fill: Boolean): Modifier {
        // The negated comparison also rejects NaN, along with zero and negative weights.
        if (!(weight > 0.0)) {
            throwIllegalArgumentException("invalid weight; must be greater than zero")
        }
        return this.then(
            LayoutWeightElement(
                weight = weight.coerceAtMost(Float.MAX_VALUE),
                fill = fill,
            ),
        )
    }

    override fun Modifier.align(alignment: Alignment.Horizontal) = this.then(
        HorizontalAlignElement(alignment),
    )
}
