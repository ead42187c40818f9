/*
 * Shared shape constants: each Padding-named value is a shape built from dp radii, not padding.
 */
package unnamed

object ButtonDefaults {
    val PaddingAll28 = RoundedCornerShape(28.0.dp)
    val PaddingVertical28 = RoundedCornerShape(28.0.dp, 28.0.dp, 0.0.dp, 0.0.dp)
    val PaddingAll4 = RoundedCornerShape(4.0.dp)
    val PaddingSymmetric4 = RoundedCornerShape(4.0.dp, 4.0.dp, 0.0.dp, 0.0.dp)
    val NoPadding = CircleShape
    val PaddingAll16 = RoundedCornerShape(16.0.dp)
    /**
     * Unlike the other four-argument shapes, this one puts its zero radii in the first and last
     * arguments.
     */
    val PaddingStartEnd16 = RoundedCornerShape(0.0.dp, 16.0.dp, 16.0.dp, 0.0.dp)
    val PaddingHorizontal16 = RoundedCornerShape(16.0.dp, 16.0.dp, 0.0.dp, 0.0.dp)
    val PaddingAll12 = RoundedCornerShape(12.0.dp)
    val PaddingAll8 = RoundedCornerShape(8.0.dp)

    val DefaultShape = androidx.compose.ui.graphics.n.a()
}
