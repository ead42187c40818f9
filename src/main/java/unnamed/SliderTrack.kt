package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap

/**
 * Draws a slider's track: the inactive line across, the active line from [startFraction] to
 * [endFraction], both inset by half the thumb's width ([thumbWidth], px) at each end.
 */
@Composable
fun SliderTrack(
    modifier: Modifier,
    style: SliderTrackStyle,
    enabled: Boolean,
    startFraction: Float,
    endFraction: Float,
    thumbWidth: Int,
) {
    Canvas(modifier.height(style.dimens.strokeWidth)) {
        val inset = thumbWidth / 2f
        val y = size.height / 2
        val startX = inset
        val endX = (size.width - inset).coerceAtLeast(startX)
        val stroke = style.dimens.strokeWidth.toPx()
        drawLine(style.colors.trackColor(enabled, active = false), Offset(startX, y), Offset(endX, y), stroke, StrokeCap.Round)
        val from = startX + (endX - startX) * startFraction
        val to = startX + (endX - startX) * endFraction
        drawLine(style.colors.trackColor(enabled, active = true), Offset(from, y), Offset(to, y), stroke, StrokeCap.Round)
    }
}
