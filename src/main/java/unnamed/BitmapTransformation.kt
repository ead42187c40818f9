/*
 * Base for bitmap transformations whose identity is its cacheKey alone: equality, hashing and
 * toString all derive from it, so transformations with the same key compare equal.
 */
package unnamed

import android.graphics.Bitmap

internal abstract class BitmapTransformation {

    abstract val cacheKey: String

    abstract suspend fun transform(input: Bitmap, size: RealSize): Bitmap

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is BitmapTransformation && cacheKey == other.cacheKey
    }

    override fun hashCode(): Int = cacheKey.hashCode()

    override fun toString(): String = "${this::class.simpleName}(cacheKey=$cacheKey)"
}
