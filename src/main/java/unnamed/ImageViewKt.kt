/*
 * Applies a single-colour tint to an ImageView through ImageViewCompat, taking either a colour
 * resource id or a colour int.
 */
package unnamed

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat

fun ImageView.setTintColorRes(
    colorRes: Int
) {
    // The colour resource is resolved with a null theme.
    ColorStateList.valueOf(ResourcesCompat.getColor(resources, colorRes, null)).also {
        ImageViewCompat.setImageTintList(this, it)
    }
}

/** Tints an image view with one colour. */
object ImageTintUtils {
    fun setTint(view: ImageView, color: Int) = ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
}
