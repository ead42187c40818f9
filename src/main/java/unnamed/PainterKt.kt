/*
 * Converts a Drawable2 into a Compose Painter by subtype, and exposes a DrawCanvas's native
 * canvas.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

fun Drawable2.toPainter(context: Context, filterQuality: FilterQuality = DrawScope.DefaultFilterQuality): Painter {
    // mutate() gives the wrapped drawable its own state, so painter changes such as alpha or tint
    // do not reach other drawables loaded from the same resource.
    return when (this) {
        is BitmapImage -> bitmap.toImageBitmap().toBitmapPainter(filterQuality = filterQuality)
        is DrawableImage -> DrawablePainter(toDrawable(context.resources).mutate())  
        else -> Drawable2Painter(this)
    }
}

fun DrawCanvas.nativeCanvas(): Canvas = ComposeCanvasFactory.getNativeCanvas(this)
