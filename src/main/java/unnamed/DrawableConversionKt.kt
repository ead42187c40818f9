/*
 * Converts between Android Drawable and the Drawable2 image types: known wrappers are unwrapped or
 * rebuilt directly, and anything else gets wrapped.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable2.toDrawable(resources: Resources): Drawable {
    return when (this) {
        is DrawableImage -> drawable
        is BitmapImage -> BitmapDrawable(resources, bitmap)
        else -> WrappedImageDrawable(this)
    }
}

fun Bitmap.wrapBitmap(shareable: Boolean = true): BitmapImage {
    return BitmapImage(this, shareable)
}

fun Drawable.wrapDrawable(): Drawable2 {
    // A BitmapDrawable is unwrapped to its bitmap, which is marked shareable by default; any other
    // drawable is wrapped as not shareable.
    return when (this) {
        is BitmapDrawable -> bitmap.wrapBitmap()
        else -> DrawableImage(this, false)
    }
}
