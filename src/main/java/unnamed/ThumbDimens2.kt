package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of a slider's thumb; the scales are its shadow's elevation at rest, pressed and disabled. */
interface ThumbDimens2 {
    val size: Dp
    val borderWidth: Dp
    val rippleRadius: Dp
    val restingScale: Dp get() = 1.dp
    val pressedScale: Dp get() = 2.dp
    val disabledScale: Dp get() = 0.dp
}
