/*
 * Implements DrawCanvas as a single stateless object whose methods all reject the call. Every
 * override here throws UnsupportedOperationException with no message, whatever arguments it gets,
 * and draws, clips or transforms nothing. Any code that draws to this object fails at its first
 * canvas call. It records no state, so there is nothing to restore or clean up after a failed
 * call.
 */
package unnamed

import androidx.compose.ui.graphics.Path

internal object UnsupportedCanvas : DrawCanvas {

    /**
     * The clipOp argument is never read; the call throws for any value.
     */
    override fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        throw UnsupportedOperationException()
    }

    override fun clipPath(path: Path, clipOp: Int) {
        throw UnsupportedOperationException()
    }

    override fun concat(matrix: FloatArray) {
        throw UnsupportedOperationException()
    }

    override fun disableZ() {
        throw UnsupportedOperationException()
    }

    override fun drawArc(left: Float, top: Float, right: Float, bottom: Float, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun drawCircle(center: Offset, radius: Float, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun drawImage(image: ImageBitmap, topLeftOffset: Offset, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun drawImageRect(image: ImageBitmap, srcOffset: IntOffset, srcSize: IntSize, dstOffset: IntOffset, dstSize: IntSize, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun drawLine(p1: Offset, p2: Offset, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun drawPath(path: Path, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, radiusX: Float, radiusY: Float, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun enableZ() {
        throw UnsupportedOperationException()
    }

    /**
     * Throws even without a prior save, because save throws too and no state stack exists.
     */
    override fun restore() {
        throw UnsupportedOperationException()
    }

    override fun rotate(degrees: Float) {
        throw UnsupportedOperationException()
    }

    /**
     * Code that pairs save with restore fails here, at the first call, before any drawing.
     */
    override fun save() {
        throw UnsupportedOperationException()
    }

    /**
     * Throws before bounds or paint are read, so no layer is allocated.
     */
    override fun saveLayer(bounds: Rect, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun scale(sx: Float, sy: Float) {
        throw UnsupportedOperationException()
    }

    /**
     * Translation, like scale, rotate and concat, never changes any matrix; every transform call
     * throws.
     */
    override fun translate(dx: Float, dy: Float) {
        throw UnsupportedOperationException()
    }
}
