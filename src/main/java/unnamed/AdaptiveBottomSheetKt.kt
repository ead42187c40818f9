/*
 * Sizes a bottom sheet to its own content. The last measured content height is kept in remembered
 * state, and once it is a positive number the outer Box is fixed to it. The content gets a scope
 * whose size callback turns the reported pixel height into dp and writes it back, which recomposes
 * the Box at that height.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

@Composable
fun AdaptiveBottomSheetContent(
    content: @Composable AdaptiveBottomSheetScope.() -> Unit
) {
    // Dp.Unspecified holds NaN, so the first pass lays the Box out unconstrained until the content
    // reports a size.
    val sheetHeight = remember { mutableStateOf(Dp.Unspecified) }
    Box(
        modifier = if (!sheetHeight.getSheetHeight().isNaN() && sheetHeight.getSheetHeight() > 0f) {
            Modifier.height(height = sheetHeight.getSheetHeight().dp)
        } else {
            Modifier
        }
    ) {
        val density: Density = LocalDensity.current
        // The content reports its measured size through the scope, which fixes the sheet height.
        val onSizeChanged: (IntSize) -> Unit = remember(density) {
            { size -> sheetHeight.updateHeightFromSize(density, size) }
        }
        AdaptiveBottomSheetScopeImpl(this, onSizeChanged).content()
    }
}

private fun MutableState<Dp>.getSheetHeight(): Float {
    return value.value
}

private fun MutableState<Dp>.setSheetHeight(height: Float) {
    value = height.dp
}

/**
 * Converts pixels to dp with the current density, e.g. 300 px at density 2 stores 150 dp.
 */
private fun MutableState<Dp>.updateHeightFromSize(density: Density, size: androidx.compose.ui.unit.IntSize) {
    setSheetHeight(with(density) { size.height.toDp() }.value)
}
