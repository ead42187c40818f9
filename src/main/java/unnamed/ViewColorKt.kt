package unnamed

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour of a colour resource in this context's theme. */
@ColorInt
fun Context.getColorValue(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/** [dp] in pixels at this display's density. */
fun Resources.toPixels(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)

/** [color] with each RGB channel scaled by [factor] (0.6: 40 % darker), alpha kept. */
@ColorInt
fun darken(@ColorInt color: Int, factor: Float): Int {
    val a = android.graphics.Color.alpha(color)
    val r = (android.graphics.Color.red(color) * factor).toInt().coerceIn(0, 255)
    val g = (android.graphics.Color.green(color) * factor).toInt().coerceIn(0, 255)
    val b = (android.graphics.Color.blue(color) * factor).toInt().coerceIn(0, 255)
    return android.graphics.Color.argb(a, r, g, b)
}
