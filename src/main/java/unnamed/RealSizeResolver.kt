/*
 * Resolves to a fixed size given at construction.
 */
package unnamed

data class RealSizeResolver(private val size: RealSize) : SizeResolver {
    override suspend fun getState(): RealSize = size
}
