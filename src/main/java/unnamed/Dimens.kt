/*
 * Holds fixed dp spacing values and a float check that treats NaN and any magnitude under 0.5 as
 * zero.
 */
package unnamed

import androidx.compose.ui.unit.dp
import kotlin.math.abs

object Dimens {
    val hairlineSpacing = 1.dp
    val largeSpacing = 6.dp

    fun Float.isNearZero(): Boolean {
        return isNaN() || abs(this) < 0.5f
    }

    fun isNegligible(value: Float): Boolean {
        return value.isNearZero()
    }
}
