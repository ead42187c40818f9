/*
 * Exposes ready-made CornerSize values as Java statics: one shared zero instance, plus factories
 * that wrap a percent or a Dp.
 */
package unnamed

/** Provides a collection of default [CornerSize]. */
object CornerSizes2 {
    @JvmField
    val zeroCornerSize: CornerSize =
        object : CornerSize {
            // Returns 0 regardless of shape size and density, so corners stay square.
            override fun toPx(shapeSize: Size, density: Density): Float = 0f

            override fun toString(): String = "ZeroCornerSize"
        }

    @JvmStatic
    fun percentCornerSize(percent: Int): CornerSize = PercentCornerSize(percent)

    @JvmStatic
    fun dpCornerSize(size: Dp): CornerSize = DpCornerSize(size)
}
