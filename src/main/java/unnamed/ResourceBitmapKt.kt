/*
 * Loads a drawable resource as a Compose ImageBitmap.
 */
package unnamed

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/**
 * The resource must be a bitmap drawable. Any other drawable type fails the cast with a
 * ClassCastException.
 */
fun ImageBitmap.Companion.bitmapFromResource(
    res: Resources,
    @DrawableRes id: Int
): ImageBitmap = (
        res.getDrawable(id, null) as BitmapDrawable
        ).bitmap.asImageBitmap()
