/*
 * Collects fixed sizes, spacing and text metrics for a component and builds its text style from
 * them.
 */
package unnamed

object ComponentDimens {
    internal val minWidth: Dp = Dp(112.0f)

    internal val maxWidth: Dp = Dp(280.0f)

    internal val height: Dp = Dp(48.0f)

    internal val strokeWidth: Dp = Dp(3.0f)

    internal val padding: Dp = Dp(4.0f)

    /**
     * Holds a vertical alignment (centred), not a colour, and createTextStyle does not read it.
     */
    internal val containerColor: Alignment.Vertical = Alignment.CenterVertically

    /**
     * Holds a text alignment (Start), which createTextStyle passes as its maxLines argument.
     */
    internal val maxLines: TextAlign = TextAlign.Start

    internal val spacing: Dp = Dp(12.0f)

    internal val topPadding: Dp = Dp(8.0f)

    internal val iconSize: Dp = Dp(24.0f)

    internal val borderWidth: Dp = Dp(1.0f)

    internal val gap: Dp = Dp(8.0f)

    internal val fontSize: TextUnit = 14.sp

    internal val fontWeight: androidx.compose.ui.text.font.p = androidx.compose.ui.text.font.p.d.c()

    internal val lineHeight: TextUnit = 20.sp

    internal val letterSpacing: TextUnit = 0.1f.sp

    /**
     * Combines the caller's colour, given as a packed Long, with the fixed 14 sp size, 20 sp line
     * height, 0.1 sp letter spacing and the weight above.
     */
    fun createTextStyle(color: Long): TextStyle {
        return TextStyle(
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            letterSpacing = letterSpacing,
            lineHeight = lineHeight,
            maxLines = maxLines
        )
    }
}
