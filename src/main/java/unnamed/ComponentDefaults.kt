/*
 * Supplies a component's visual defaults: implementers must provide the three colors and the
 * corner radius, while elevation, padding, the width limits and the minimum size fall back to the
 * getters below.
 */
package unnamed

interface ComponentDefaults {
    val backgroundColor: Long

    val borderColor: Long

    val textColor: Long

    val elevation: Dp
        get() = 2.dp

    val cornerRadius: Dp

    val padding: Dp
        get() = 16.dp

    val minWidth: Dp
        get() = 0.dp

    val maxWidth: Dp
        get() = Dp(Float.MAX_VALUE)

    val minimumSize: DpSize
        get() = DpSize(48.dp, 48.dp)

}
