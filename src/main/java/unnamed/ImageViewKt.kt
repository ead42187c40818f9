package unnamed

import android.content.res.ColorStateList
import android.widget.ImageView

fun ImageView.setTintColorRes(
    colorRes: Int
) {
    // The color is resolved with a null theme and applied as a single-color tint.
    ColorStateList.valueOf(ResourceColors.getColor(resources, colorRes, null)).also {
        ImageViewTint.setImageTintList(this, it)
    }
}
