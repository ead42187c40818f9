/*
 * Holds the disabled and enabled icon colors with value-based equality, so two instances with
 * equal colors compare and hash alike.
 */
package unnamed

internal class IconColors2(
    private val disabled: ColorUtils,
    private val enabled: ColorUtils
) : IconColorsProvider {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherTyped = other as? IconColors2 ?: return false

        if (disabled != otherTyped.disabled) {
            return false
        }

        if (enabled != otherTyped.enabled) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = disabled.hashCode()
        // Folds the field hashes in the order equals compares them, with multiplier 31, so equal
        // instances always hash equally.
        result = 31 * result + enabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "IconColors(disabled=$disabled, enabled=$enabled)"
    }

    override fun getDisabled(): ColorUtils = disabled
    override fun getEnabled(): ColorUtils = enabled
}
