package unnamed

import android.graphics.Bitmap
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.Api26Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.colorspace.ColorSpace

/**
 * Constructs an [ImageBitmap] with the specified [width] and [height].
 *
 * @param width Width in pixels of the [ImageBitmap]
 * @param height Height in pixels of the [ImageBitmap]
 * @param config Desired bitmap configuration
 * @param hasAlpha Whether the bitmap might have alpha
 * @param colorSpace ColorSpace of the bitmap
 */
fun ImageBitmap(
    width: Int,
    height: Int,
    config: ImageBitmapConfig,
    hasAlpha: Boolean,
    colorSpace: ColorSpace
): ImageBitmap {
    config.toAndroidConfig()
    val bitmap = Api26Bitmap.createBitmap(
        width,
        height,
        config,
        hasAlpha,
        colorSpace
    )
    // Wraps without copying, so the ImageBitmap shares the new Bitmap.
    return AndroidImageBitmap(bitmap)
}

/**
 * Convenience function to obtain the underlying [Bitmap] from
 * an [ImageBitmap]. This fails for [ImageBitmap] objects that
 * are not backed by an Android [Bitmap].
 */
fun ImageBitmap.asAndroidBitmap(): Bitmap {
    // Only AndroidImageBitmap holds a Bitmap; any other ImageBitmap throws here.
    if (this is AndroidImageBitmap) {
        return this.bitmap
    } else {
        throw UnsupportedOperationException("Unable to obtain android.graphics.Bitmap")
    }
}

/**
 * Create a new [ImageBitmap] from [this] [Bitmap]. Note, this does not copy the [Bitmap],
 * but wraps it.
 *
 * @param this@asImageBitmap The [Bitmap] object to wrap
 */
fun Bitmap.asImageBitmap(): ImageBitmap = AndroidImageBitmap(this)

/**
 * Creates an Android Graphics library representation of the given
 * ImageBitmapConfig
 */
internal fun ImageBitmapConfig.toAndroidConfig(): Bitmap.Config {
    // Configs not listed fall back to ARGB_8888 instead of failing.
    return when {
        this == ImageBitmapConfig.Argb8888 -> Bitmap.Config.ARGB_8888
        this == ImageBitmapConfig.Alpha8 -> Bitmap.Config.ALPHA_8
        this == ImageBitmapConfig.Rgb565 -> Bitmap.Config.RGB_565
        this == ImageBitmapConfig.F16 -> Bitmap.Config.RGBA_F16
        // HARDWARE bitmaps keep their pixels in graphics memory, so they cannot be edited through
        // the Bitmap.
        this == ImageBitmapConfig.Gpu -> Bitmap.Config.HARDWARE
        else -> Bitmap.Config.ARGB_8888
    }
}

/**
 * Maps an Android bitmap configuration to an ImageBitmapConfig;
 * unmatched configurations map to ARGB 8888
 */
internal fun Bitmap.Config.toImageBitmapConfig(): ImageBitmapConfig {
    // Inverse of toAndroidConfig for the configs they share; ARGB_8888 is reached through the else
    // branch.
    return when {
        this == Bitmap.Config.ALPHA_8 -> ImageBitmapConfig.Alpha8
        this == Bitmap.Config.RGB_565 -> ImageBitmapConfig.Rgb565
        // ARGB_4444 has no ImageBitmapConfig of its own. Round-tripping turns it into ARGB_8888
        // (ARGB_4444 → Argb8888 → ARGB_8888).
        this == Bitmap.Config.ARGB_4444 -> ImageBitmapConfig.Argb8888
        this == Bitmap.Config.RGBA_F16 -> ImageBitmapConfig.F16
        this == Bitmap.Config.HARDWARE -> ImageBitmapConfig.Gpu
        else -> ImageBitmapConfig.Argb8888
    }
}
