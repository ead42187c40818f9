/*
 * Turns a drawable into a bitmap of a requested config and size, and reuses the drawable's own
 * bitmap when it already fits. The fast-path check and the slow path use the same size and
 * multiplier helpers, so an existing bitmap fits when inexact sizes are allowed or the multiplier
 * comes out as exactly 1.0. Otherwise the drawable is mutated and drawn at the scaled size onto a
 * new bitmap, and its bounds are restored afterwards.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import coil3.size.Scale

import kotlin.math.roundToInt

internal object DrawableToBitmap {

  /**
   * Converts this [Drawable] into a [Bitmap] respecting the [srcConfig], [dstSize], [dstScale],
   * and [allowInexactSize] values.
   * [Drawable] size is resolved using [coil3.util.e.g] and [coil3.util.e.b];
   */
  fun convertToBitmap(
    drawable: Drawable,
    srcConfig: Bitmap.Config,
    dstSize: RealSize,
    dstScale: Scale,
    allowInexactSize: Boolean
  ): Bitmap {
    return if (drawable is BitmapDrawable &&
      hasConfig(bitmap = drawable.bitmap, config = srcConfig) &&
      isSizeAcceptable(
        allowInexactSize,
        bitmap = drawable.bitmap,
        dstSize =  dstSize,
        dstScale =  dstScale
      )
    ) {
      drawable.bitmap
    } else {
      // Slow path, draw the Drawable to a bitmap with the correct configuration and size.
      val clone = drawable.mutate()

      // A zero or negative reported dimension is replaced by 512 before any scaling is computed.
      val srcWidth = coil3.util.e.g(clone)
        .takeUnless { it <= 0 } ?: 512

      val srcHeight = coil3.util.e.b(clone)
        .takeUnless { it <= 0 } ?: 512

      val dstSizeOrNull = computeDstSize(
        srcWidth = srcWidth,
        srcHeight = srcHeight,
        targetSize = dstSize,
        scale = dstScale,
        maxSize = RealSize.UNSPECIFIED
      )

      val multiplier = computeMultiplier(
        srcWidth = srcWidth,
        srcHeight = srcHeight,
        dstWidth = dstSizeOrNull.high(),
        dstHeight = dstSizeOrNull.low(),
        scale = dstScale
      )

      // Example: a 100x50 source with a multiplier of 2.0 gives a 200x100 bitmap, and a multiplier
      // of 0.5 gives 50x25.
      val dstWidth = (multiplier * srcWidth).roundToInt()
      val dstHeight = (multiplier * srcHeight).roundToInt()

      val config = config(srcConfig)

      val outBitmap = Bitmap.createBitmap(dstWidth, dstHeight, config)
      val canvas = Canvas(outBitmap)

      // The four edges are copied into ints before setBounds runs, because the bounds Rect
      // returned by the drawable can be changed in place by that call.
      val oldBounds = clone.bounds
      val oldLeft = oldBounds.left
      val oldTop = oldBounds.top
      val oldRight = oldBounds.right
      val oldBottom = oldBounds.bottom

      clone.setBounds(0, 0, dstWidth, dstHeight)
      clone.draw(canvas)

      // Restore the old bounds before returning to the drawable.
      clone.setBounds(oldLeft, oldTop, oldRight, oldBottom)

      outBitmap
    }
  }

  fun hasConfig(bitmap: Bitmap, config: Bitmap.Config): Boolean {
    // The comparison uses config(config), not the raw argument, so the fast path accepts a bitmap
    // only if its config matches what the slow path would create.
    return bitmap.config == config(config)
  }

  fun isSizeAcceptable(
    allowInexactSize: Boolean,
    bitmap: Bitmap,
    dstSize: RealSize,
    dstScale: Scale
  ): Boolean {
    if (allowInexactSize) return true
    val dstSizeOrNull = computeDstSize(
      srcWidth = bitmap.width,
      srcHeight = bitmap.height,
      targetSize = dstSize,
      scale = dstScale,
      maxSize = RealSize.UNSPECIFIED
    )
    val dstWidth = dstSizeOrNull.high()
    val dstHeight = dstSizeOrNull.low()
    return computeMultiplier(
      srcWidth = bitmap.width,
      srcHeight = bitmap.height,
      dstWidth = dstWidth,
      dstHeight = dstHeight,
      scale = dstScale
    ) == 1.0
  }
}
