package unnamed

import android.graphics.Bitmap
import android.graphics.ColorSpace
import androidx.lifecycle.Lifecycle
import coil3.c
import coil3.d
import coil3.util.e

/** The key for the factory that creates the [ImageTransition] of a request. */
val transitionFactoryKey: c.c_2<ImageTransition.Factory> = c.c_2(ImageTransition.Factory.DEFAULT)

/** The config to use for images stored in bitmaps. */
val bitmapConfigKey: c.c_2<Bitmap.Config> = c.c_2(e.a())

/** The color space to use for images stored in bitmaps. */
val colorSpaceKey: c.c_2<ColorSpace> = c.c_2(e.c())

/** Indicate if bitmaps stored in memory will use premultiplied color. */
val premultipliedAlphaKey: c.c_2<Boolean> = c.c_2<Boolean>(true)

/** The lifecycle where the request is started. */
val lifecycleKey: c.c_2<Lifecycle?> = c.c_2<Lifecycle?>(null)

/** Indicates if [Bitmap] instances with [Hardware config][Bitmap.Config.HARDWARE] may be created. */
val allowHardwareKey: c.c_2<Boolean> = c.c_2<Boolean>(true)

/** Indicates if [Bitmap] instances with [Bitmap.Config.RGB_565] config may be created. */
val allowRgb565Key: c.c_2<Boolean> = c.c_2<Boolean>(false)

/** Indicates if [Bitmap] instances with [Hardware config][Bitmap.Config.HARDWARE] may be created. */
val Options.allowHardware: Boolean
  get() = d.a(this, allowHardwareKey)

/** Indicates if [Bitmap] instances with [Bitmap.Config.RGB_565] config may be created. */
val c.c_2.a.allowRgb565: c.c_2<Boolean>
  get() = allowRgb565Key

/** Indicates if [Bitmap] instances with [Bitmap.Config.RGB_565] config may be created. */
val Options.allowRgb565: Boolean
  get() = d.a(this, allowRgb565Key)

/** Indicates if [Bitmap] instances with [Bitmap.Config.RGB_565] config may be created. */
val ImageRequestOptions.allowRgb565: Boolean
  get() = d.b(this, allowRgb565Key)

/** The config to use for images stored in bitmaps. */
val Options.bitmapConfig: Bitmap.Config
  get() = d.a(this, bitmapConfigKey)

/** The config to use for images stored in bitmaps. */
val ImageRequestOptions.bitmapConfig: Bitmap.Config
  get() = d.b(this, bitmapConfigKey)

/** The key for the config to use for images stored in bitmaps. */
val c.c_2.a.bitmapConfig: c.c_2<Bitmap.Config>
  get() = bitmapConfigKey

/** The color space to use for images stored in bitmaps. */
val ImageRequestOptions.colorSpace: ColorSpace?
  get() = d.b(this, colorSpaceKey)

/** The lifecycle where the request is started. */
val Options.lifecycle: Lifecycle?
  get() = d.a(this, lifecycleKey)

/** Indicate if bitmaps stored in memory will use premultiplied color. */
val ImageRequestOptions.premultipliedAlpha: Boolean
  get() = d.b(this, premultipliedAlphaKey)

/**
 * The transition factory for these options, read under transitionFactoryKey. That key was built
 * from ImageTransition.Factory.DEFAULT, and every accessor declared for it here shares it.
 */
val Options.transitionFactory: ImageTransition.Factory
  get() = d.a(this, transitionFactoryKey)
