/*
 * Exposes one shared AnimationData built from zeros and Offset.Zero, static for Java callers.
 */
package unnamed

object DefaultInsetsHolder {
    @JvmStatic
    val defaultInsets = AnimationData(
        0f,
        Offset.Zero,
        0f
    )
}
