package unnamed

/**
 * Implementations of this interface provide [scrollByPixels],
 * a way to scroll by a given number of pixels.
 */
interface PixelScroller {
    /**
     * Scrolls by a given number of [pixels].
     */
    fun scrollByPixels(pixels: Long)
}
