/*
 * Insets with four fixed values: a and c return top and bottom, b and d return left and right, and
 * none reads density or layout direction, so left and right never swap in right-to-left layouts.
 */
package unnamed

import androidx.compose.foundation.layout.s
import androidx.compose.ui.unit.LayoutDirection

data class FixedInsets(
    private val leftVal: Int,
    private val topVal: Int,
    private val rightVal: Int,
    private val bottomVal: Int
) : s {
    override fun a(density: DensityConverter): Int = topVal
    override fun b(density: DensityConverter, layoutDirection: LayoutDirection): Int = leftVal
    override fun c(density: DensityConverter): Int = bottomVal
    override fun d(density: DensityConverter, layoutDirection: LayoutDirection): Int = rightVal
    override fun toString(): String = "Insets(left=$leftVal, top=$topVal, right=$rightVal, bottom=$bottomVal)"
}
