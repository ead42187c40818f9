package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that keeps the image only where [mask] draws: the mask is drawn at the
 * output size, then the image over it with SRC_IN, so everything outside the shape is transparent.
 */
class MaskTransformation(private val mask: Drawable) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val canvas = Canvas(result)
        mask.setBounds(0, 0, outWidth, outHeight)
        mask.draw(canvas)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) }
        canvas.drawBitmap(Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, true), 0f, 0f, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID:${mask.javaClass.name}".toByteArray())
    }

    override fun equals(other: Any?) = other is MaskTransformation && other.mask.javaClass == mask.javaClass

    override fun hashCode() = ID.hashCode()

    private companion object {
        const val ID = "unnamed.MaskTransformation"
    }
}
