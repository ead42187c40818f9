/*
 * Builds a RealSize from pixel width and height via DimensionFactory.px; isOriginal tests equality
 * with RealSize.ORIGINAL.
 */
package unnamed

internal fun createSize(width: Int, height: Int): RealSize {
    return RealSize(
        DimensionFactory.px(pixels(width)),
        DimensionFactory.px(pixels(height))
    )
}

internal inline val RealSize.isOriginal: Boolean
    get() = this == RealSize.ORIGINAL
