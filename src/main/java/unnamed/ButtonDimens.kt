package unnamed

/**
 * minWidth defaults to DefaultMinHeight (56 dp), while minHeight defaults to 40 dp.
 */
data class ButtonDimens internal constructor(
    val isSpecified: Boolean = true,
    override val size: Dp,
    override val contentPadding: PaddingValues,
    override val borderWidth: Dp = Dp.Unspecified,
    override val minWidth: Dp = DefaultMinHeight,
    override val minHeight: Dp = 40.dp,
    val elevation: Dp = 0.dp,
) : InsetsProvider {

    internal companion object {
        val DefaultMinHeight = 56.dp
        /**
         * Marked unspecified: size and border are Dp.Unspecified, and padding is zero.
         */
        val Default = ButtonDimens(
            false,
            Dp.Unspecified,
            androidx.compose.foundation.layout.PaddingValues(),
            Dp.Unspecified,
        )
    }
}
