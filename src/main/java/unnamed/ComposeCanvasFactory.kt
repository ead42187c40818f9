/*
 * Wraps Android canvases as DrawCanvas through CanvasWrapper and unwraps them again.
 */
package unnamed

import android.graphics.Canvas

private val EMPTY_CANVAS = Canvas()

val emptyCanvas: Canvas
    get() = EMPTY_CANVAS

fun fromImage(image: BitmapImage): DrawCanvas {
    val canvas = CanvasWrapper()
    canvas.setCanvas(Canvas(image.asAndroidBitmap()))
    return canvas
}

fun fromCanvas(c: Canvas): DrawCanvas {
    val canvas = CanvasWrapper()
    canvas.setCanvas(c)
    return canvas
}

/**
 * Throws ClassCastException when the DrawCanvas is not a CanvasWrapper.
 */
fun getNativeCanvas(drawCanvas: DrawCanvas): Canvas {
    return (drawCanvas as CanvasWrapper).canvas
}
