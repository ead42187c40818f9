/*
 * Singleton holding ten shared CubicBezierInterpolator instances, each built once with four fixed
 * float arguments and reused by every caller.
 */
package unnamed

/**
 Shared Cubic Bezier Interpolators
 */
object ThemeColors2 {
    val darkRed = CubicBezierInterpolator(0.2f, 0f, 0f, 1f)
    val semiTransparentGreen = CubicBezierInterpolator(0.3f, 0f, 0.8f, 0.15f)
    val teal = CubicBezierInterpolator(0.05f, 0.7f, 0.1f, 1f)
    val plum = CubicBezierInterpolator(0.4f, 0f, 0.2f, 1f)
    val violet = CubicBezierInterpolator(0.4f, 0f, 1f, 1f)
    val navy = CubicBezierInterpolator(0f, 0f, 0.2f, 1f)
    val blue = CubicBezierInterpolator(0f, 0f, 1f, 1f)
    /**
     * Built with the same four arguments as darkRed, yet as a separate instance, so the two are
     * never the same reference.
     */
    val maroon = CubicBezierInterpolator(0.2f, 0f, 0f, 1f)
    val azure = CubicBezierInterpolator(0.3f, 0f, 1f, 1f)
    val black = CubicBezierInterpolator(0f, 0f, 0f, 1f)
}
