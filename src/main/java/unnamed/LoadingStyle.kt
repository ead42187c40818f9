package unnamed

/**
 * The look of a [com.garrotia.design.button.Button] type: its background drawable, the colour of its
 * label, spinner and outline, and the size of its icon. [LoadingViewStyler] applies it.
 */
data class LoadingStyle(
    val buttonBackgroundColor: Int,
    val rippleColor: Int,
    val cornerRadius: Float,
    val strokeWidth: Float,
    val backgroundColor: Int,
    val strokeColor: Int,
    val defaultContainerSize: Int? = null,
    val autoScale: Boolean = true,
    val fontRes: Int = FontResources.medium,
    val textSize: Float = 16f,
    val letterSpacing: Float = 0f,
    val isIndicatorTinted: Boolean = false,
) {
    /** The drawable set as the button's background. */
    val backgroundRes: Int get() = buttonBackgroundColor

    /** The label's colour (the content colour of the type). */
    val textColorRes: Int get() = backgroundColor

    /** The spinner's colour, the outline's. */
    val indicatorColorRes: Int get() = strokeColor

    /** Width and height of the icon; null keeps the layout's size. */
    val iconSize: Int? = defaultContainerSize
}
