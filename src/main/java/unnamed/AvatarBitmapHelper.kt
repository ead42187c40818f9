package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/** Draws a round avatar with the given initials, for places that need a bitmap (notifications). */
object AvatarBitmapHelper {

    /** [size] in dp; the bitmap is that size at the screen's density. */
    fun createBitmap(context: Context, initials: String, size: Int): Bitmap {
        val px = (size * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val radius = px / 2f
        canvas.drawCircle(radius, radius, radius, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY })
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = px * 0.4f
            textAlign = Paint.Align.CENTER
        }
        val baseline = radius - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(initials, radius, baseline, textPaint)
        return bitmap
    }
}
