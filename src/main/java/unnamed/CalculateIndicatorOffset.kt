package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import kotlin.math.cos
import kotlin.math.sin

/**
 * Offset from a button's centre to the point at [angle] degrees on its edge, pulled in by half of
 * [paddingEnd] so a badge of that size stays on the button.
 */
fun calculateIndicatorOffset(buttonSize: IntSize, paddingEnd: Dp, angle: Float, density: Density): Pair<Dp, Dp> =
    with(density) {
        val radius = (buttonSize.width - paddingEnd.toPx()) / 2f
        val radians = Math.toRadians(angle.toDouble())
        (radius * cos(radians)).toFloat().toDp() to (-radius * sin(radians)).toFloat().toDp()
    }
