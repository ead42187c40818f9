/*
 * Adapts a Drawable to RenderableImage by forwarding its width, height and drawing, and by giving
 * its memory size or an estimate of it. Equality and hashing cover only the drawable and the
 * shareable flag.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import coil3.util.height
import coil3.util.width

class DrawableImage(val drawable: Drawable, shareable: Boolean) : RenderableImage {

    private val isShareable = shareable

    override val shareable get() = isShareable

    // Never negative; a drawable that knows its own memory size reports it directly.
    override val size: Long
        get() = (if (drawable is MemorySizeProvider) {
            drawable.memorySize
        } else {
            // Estimates 4 bytes per pixel, converting to Long before multiplying so large sizes do
            // not overflow Int; a 100 x 50 drawable gives 20,000.
            drawable.height.toLong() * 4 * drawable.width
        }).coerceAtLeast(0L)

    override val width get() = drawable.width
    override val height get() = drawable.height

    override fun drawOn(canvas: Canvas) = drawable.draw(canvas)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawableImage) return false

        if (drawable != other.drawable) return false
        return isShareable == other.isShareable
    }

    override fun hashCode(): Int {
        // Uses the same two fields that equals compares, so equal instances hash alike.
        return drawable.hashCode() * 31 + isShareable.hashCode()
    }

    override fun toString(): String {
        return "DrawableImage(drawable=$drawable, shareable=$isShareable)"
    }

    /**
     * A drawable implementing this has its memorySize used in place of the pixel estimate.
     */
    interface MemorySizeProvider {
        val memorySize: Long
    }
}
