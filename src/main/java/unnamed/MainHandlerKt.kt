/*
 * Provides a Handler on the main Looper, created lazily on first access, plus helpers that read a
 * Drawable's intrinsic size as a Size or as a packed Long.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import kotlin.LazyThreadSafetyMode

private val mainHandler = lazy(LazyThreadSafetyMode.NONE) { createMainHandler() }

internal val getMainHandler: Handler
  get() = mainHandler.value

internal fun mainThreadHandler(): Handler {
  return getMainHandler
}

/** Returns the drawable's intrinsic size, or [Size.Unspecified] when either dimension is negative. */
internal fun Drawable.intrinsicSize(): Size {
  if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
    return Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
  }
  return Size.Unspecified
}

/**
 * Returns the packed Long form of intrinsicSize, so a drawable with a negative dimension yields
 * the packed Size.Unspecified.
 */
internal fun Drawable.drawableIntrinsicSize(): Long {
  return intrinsicSize().packedValue
}

internal fun createMainHandler(): Handler {
  return Handler(Looper.getMainLooper())
}
