package unnamed

/**
 * style is nullable; setColor takes the colour as a plain Int.
 */
interface PaintStateHolder {
    var style: Insets2?

    fun setColor(color: Int)
}
