/*
 * Decodes images into bitmaps, shrinks them, and re-encodes them as in-memory JPEG streams.
 * compressStream takes a raw stream and fits it to a fixed byte budget at full quality.
 * openScaledImage opens a content URI and fits it to a caller-supplied side limit and quality.
 * When scaling creates a new bitmap, the source is recycled, so a bitmap passed to compressToLimit
 * or resizeAndEncode may not stay usable afterwards.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlin.math.floor
import kotlin.math.sqrt

internal class ImageCompressor(
    private val context: Context
) : ImageStreamProcessor {

    /**
     * Returns null for a null stream or one that does not decode; otherwise the whole stream is
     * decoded, then reduced to the byte limit.
     */
    override fun compressStream(input: InputStream?): InputStream? {
        return if (input != null) {
            val bitmap = BitmapFactory.decodeStream(input) ?: return null
            compressToLimit(bitmap)
        } else {
            null
        }
    }

    override fun openScaledImage(uri: String, maxDimension: Int, compressionLevel: Int): InputStream? {
        val resolver = context.contentResolver
        val parsedUri = Uri.parse(uri)
        // use closes the opened stream after decoding; a stream that cannot be opened or an image
        // that does not decode yields null.
        return resolver.openInputStream(parsedUri)?.use {
            val bitmap = BitmapFactory.decodeStream(it) ?: return@use null
            resizeAndEncode(bitmap, maxDimension, compressionLevel)
        }
    }

    fun encodeJpeg(source: Bitmap, quality: Int = 100): ByteArrayInputStream {
        val outputStream = ByteArrayOutputStream()
        // The whole JPEG is buffered in memory before it is exposed as a stream.
        source.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        return ByteArrayInputStream(outputStream.toByteArray())
    }

    fun scaleToMaxDimension(source: Bitmap, maxDimension: Int): Bitmap {
        val width = source.width
        val height = source.height

        val isWithinLimit = width <= maxDimension && height <= maxDimension
        if (isWithinLimit) return source

        // The larger of the two ratios decides, so both sides end up at or below the limit. For
        // example, 4000x3000 with a limit of 1000 gives a factor of 4 and a size of 1000x750.
        val scaleFactor = maxOf(
            width.toDouble() / maxDimension,
            height.toDouble() / maxDimension
        )

        val scaledWidth = Math.rint(width / scaleFactor).toInt()
        val scaledHeight = Math.rint(height / scaleFactor).toInt()

        return Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true)
    }

    fun scaleToMaxBytes(source: Bitmap, maxBytes: Long): Bitmap {
        // At 4 bytes per pixel, the byte limit becomes a pixel budget; 4_500_000 bytes allows
        // 1_125_000 pixels.
        val currentPixels = source.width * source.height
        val bytesPerPixel = 4
        val maxPixels = (maxBytes / bytesPerPixel)

        val isWithinLimit = currentPixels <= maxPixels
        if (isWithinLimit) return source

        // The square root is taken because the factor applies to both sides. For example,
        // 3000x2000 (6_000_000 pixels) gives sqrt(0.1875), about 0.433, which floors to 1299x866,
        // or 1_124_934 pixels, under the budget.
        val scaleFactor = sqrt(maxPixels.toDouble() / currentPixels)

        val scaledWidth = floor(source.width * scaleFactor).toInt()
        val scaledHeight = floor(source.height * scaleFactor).toInt()

        return Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true)
    }

    fun compressToLimit(source: Bitmap): ByteArrayInputStream {
        val maxBytes = 4_500_000L
        val compressed = scaleToMaxBytes(source, maxBytes)

        // The source is recycled only when a new bitmap was made, since recycling the bitmap about
        // to be encoded would break encoding.
        if (compressed != source) {
            source.recycle()
        }

        // Encoded at the default quality of 100.
        return encodeJpeg(compressed)
    }

    fun resizeAndEncode(source: Bitmap, maxDimension: Int, compressionLevel: Int): ByteArrayInputStream {
        val scaledBitmap = scaleToMaxDimension(source, maxDimension)

        if (scaledBitmap != source) {
            source.recycle()
        }

        return encodeJpeg(scaledBitmap, compressionLevel)
    }

    companion object
}
