/*
 * A constraint-layout State that converts dp to pixels with the given density; Dp dimensions
 * become rounded pixels, and any other value goes to the base conversion.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.core.state.State

class DensityAwareState(val density: DensityConverter) : State() {
    var size: Long = ConstraintsFactory.createConstraints()
    var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    init {
        setDpToPixel { density.density * it }
    }

    override fun convertDimension(value: Any?): Int {
        return if (value is Dp) {
            density.toRoundedPx(value)
        } else {
            super.convertDimension(value)
        }
    }

}
