/*
 * Builds WindowInsets values and combines them by wrapping: fixed sizes, density conversion, sums,
 * side filters and exclusions. Each function only creates a new wrapper object around its inputs.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsets

private val ZERO = insetsOf(0, 0, 0, 0)

fun insetsOf(left: Int, top: Int, right: Int, bottom: Int): WindowInsets {
    return FixedInsets(left, top, right, bottom)
}

fun WindowInsets.withDensity(density: DensityConverter): PaddingValues {
    return WithDensity(this, density)
}

fun WindowInsets.plus(insets: WindowInsets): WindowInsets {
    return Plus(this, insets)
}

fun WindowInsets.only(sides: WindowInsetsSides): WindowInsets {
    return Only(this, sides)
}

fun WindowInsets.exclude(insets: WindowInsets): WindowInsets {
    return Exclude(this, insets)
}
