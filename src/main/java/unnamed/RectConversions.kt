/*
 * Converts between the platform Rect and RectF and the AnchorBounds and FloatRect types, one
 * coordinate at a time in left, top, right, bottom order.
 */
package unnamed

import android.graphics.Rect
import android.graphics.RectF

fun AnchorBounds.anchorBoundsToRect() = Rect(left, top, right, bottom)

// Truncates each coordinate toward zero
@RectConversionMarker
fun FloatRect.floatRectToTruncatedRect() = Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
fun FloatRect.floatRectToRectF() = RectF(left, top, right, bottom)
fun Rect.rectToAnchorBounds() = AnchorBounds(left, top, right, bottom)
/**
 * Each Int coordinate is converted straight to Float, with no rounding step.
 */
fun Rect.rectToFloatRect() = FloatRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
fun RectF.rectFToFloatRect() = FloatRect(left, top, right, bottom)
