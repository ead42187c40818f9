/*
 * Suspending contract for work driven by the given FloatRect bounds.
 */
package unnamed

internal interface BoundsLoader {
    suspend fun loadBounds(rect: FloatRect)
}
