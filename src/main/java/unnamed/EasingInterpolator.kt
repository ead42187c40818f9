/*
 * Maps animation progress through the StandardEasing curve and returns the eased value.
 */
package unnamed

internal object EasingInterpolator {
    fun interpolate(progress: Float): Float {
        return StandardEasing.standardEasing.transform(progress)
    }
}
