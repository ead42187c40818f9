package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * A rounded square whose sides bend into the corners; [smoothing] (0..1) is the share of each
 * half side that the corner curve takes.
 */
class SquircleCornerShape(private val smoothing: Float) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val w = size.width
        val h = size.height
        val cx = w / 2 * smoothing
        val cy = h / 2 * smoothing
        val path = Path().apply {
            moveTo(cx, 0f)
            lineTo(w - cx, 0f)
            cubicTo(w, 0f, w, 0f, w, cy)
            lineTo(w, h - cy)
            cubicTo(w, h, w, h, w - cx, h)
            lineTo(cx, h)
            cubicTo(0f, h, 0f, h, 0f, h - cy)
            lineTo(0f, cy)
            cubicTo(0f, 0f, 0f, 0f, cx, 0f)
            close()
        }
        return Outline.Generic(path)
    }
}
