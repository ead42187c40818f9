/*
 * Defines three ripple alpha sets and a composable that draws its content inside a BridgeSurface
 * switched by enabled.
 */
package unnamed

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable

/**
 * Every interaction state is set to full opacity.
 */
val whiteColor = RippleAlpha(
    draggedAlpha = 1.0f,
    focusedAlpha = 1.0f,
    hoveredAlpha = 1.0f,
    pressedAlpha = 1.0f,
)
val defaultOverlay = RippleAlpha(
    draggedAlpha = 0.08f,
    focusedAlpha = 0.12f,
    hoveredAlpha = 0.04f,
    pressedAlpha = 0.12f,
)
/**
 * Matches defaultOverlay except that pressedAlpha is 0.10 instead of 0.12.
 */
val pressedOverlay = RippleAlpha(
    draggedAlpha = 0.08f,
    focusedAlpha = 0.12f,
    hoveredAlpha = 0.04f,
    pressedAlpha = 0.10f,
)

@Composable
fun MaterialBridge(
    enabled: Boolean,
    content: @Composable () -> Unit,
) {
    BridgeSurface(enabled) {
        content()
    }
}
