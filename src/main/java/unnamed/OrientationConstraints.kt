/*
 * Converts packed Compose Constraints between absolute width and height bounds and a
 * main/cross-axis form. Horizontal orientation leaves the values unchanged, while vertical swaps
 * the width and height bounds, so converting twice returns the input.
 */
package unnamed

import androidx.compose.foundation.layout.LayoutOrientation

/**
 * Main-axis bounds fill the width slots and cross-axis bounds fill the height slots, whatever the
 * orientation.
 */
fun packConstraints(mainAxisMin: Int, mainAxisMax: Int, crossAxisMin: Int, crossAxisMax: Int): Long =
    Constraints(
        minWidth = mainAxisMin,
        maxWidth = mainAxisMax,
        minHeight = crossAxisMin,
        maxHeight = crossAxisMax
    ).value.unwrapConstraints()

/**
 * Returns the packed 64-bit [Constraints] value unchanged.
 */
fun Long.unwrapConstraints(): Long = this

/**
 * Example, vertical: minWidth 0, maxWidth 100, minHeight 10, maxHeight 200 becomes minWidth 10,
 * maxWidth 200, minHeight 0, maxHeight 100.
 */
inline fun Long.toMeasureConstraints(orientation: LayoutOrientation) = packConstraints(
    mainAxisMin = if (orientation == LayoutOrientation.Horizontal) Constraints(this).minWidth
    else Constraints(this).minHeight,
    mainAxisMax = if (orientation == LayoutOrientation.Horizontal) Constraints(this).maxWidth
    else Constraints(this).maxHeight,
    crossAxisMin = if (orientation == LayoutOrientation.Horizontal) Constraints(this).minHeight
    else Constraints(this).minWidth,
    crossAxisMax = if (orientation == LayoutOrientation.Horizontal) Constraints(this).maxHeight
    else Constraints(this).maxWidth
)

/**
 * Copies a 64-bit value representing [Constraints], replacing the given axis bounds.
 */
inline fun Long.copyConstraints(
    mainAxisMin: Int = Constraints(this).minWidth,
    mainAxisMax: Int = Constraints(this).maxWidth,
    crossAxisMin: Int = Constraints(this).minHeight,
    crossAxisMax: Int = Constraints(this).maxHeight
) = packConstraints(
    mainAxisMin = mainAxisMin,
    mainAxisMax = mainAxisMax,
    crossAxisMin = crossAxisMin,
    crossAxisMax = crossAxisMax
)

/**
 * Performs the same swap as toMeasureConstraints, but builds Constraints directly rather than
 * through packConstraints.
 */
inline fun Long.toLayoutConstraints(orientation: LayoutOrientation): Long {
    return if (orientation == LayoutOrientation.Horizontal) {
        Constraints(
            minWidth = Constraints(this).minWidth,
            maxWidth = Constraints(this).maxWidth,
            minHeight = Constraints(this).minHeight,
            maxHeight = Constraints(this).maxHeight
        ).value
    } else {
        Constraints(
            minWidth = Constraints(this).minHeight,
            maxWidth = Constraints(this).maxHeight,
            minHeight = Constraints(this).minWidth,
            maxHeight = Constraints(this).maxWidth
        ).value
    }
}
