/*
 * Interpolates a text indent by lerping its first-line and rest-line values separately with the
 * same fraction.
 */
package unnamed

object RangeInterpolator {
    @JvmStatic
    fun lerp(
        start: TextIndent,
        stop: TextIndent,
        fraction: Float
    ): TextIndent {
        return TextIndent(
            TextUnitLerp.lerp(start.firstLine, stop.firstLine, fraction),
            TextUnitLerp.lerp(start.restLine, stop.restLine, fraction),
        )
    }
}
