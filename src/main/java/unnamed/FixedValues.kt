/*
 * Exposes one fixed color, built again from an ARGB integer on every read.
 */
package unnamed

object FixedValues {
    val fixedColor
        get() = ColorConverter.fromArgb(0x4DFFEB3B)
}
