/*
 * Holds sixteen colors, one for each combination of enabled, checked and slot A to D, and returns
 * one for a given state. Each pick function resolves enabled first and checked second. pickColorA
 * reads the C colors, pickColorB the D colors, pickColorC the A colors and pickColorD the B
 * colors. Equality and hashing cover all sixteen colors.
 */
package unnamed

internal class ToggleColors(
    val enabledCheckedA: Color,
    val enabledCheckedB: Color,
    val enabledCheckedC: Color,
    val enabledCheckedD: Color,
    val enabledUncheckedA: Color,
    val enabledUncheckedB: Color,
    val enabledUncheckedC: Color,
    val enabledUncheckedD: Color,
    val disabledCheckedA: Color,
    val disabledCheckedB: Color,
    val disabledCheckedC: Color,
    val disabledCheckedD: Color,
    val disabledUncheckedA: Color,
    val disabledUncheckedB: Color,
    val disabledUncheckedC: Color,
    val disabledUncheckedD: Color
) {
    /**
     * For example, enabled=false and checked=true returns disabledCheckedC.
     */
    fun pickColorA(enabled: Boolean, checked: Boolean): Color {
        return if (enabled) {
            if (checked) enabledCheckedC else enabledUncheckedC
        } else if (checked) {
            disabledCheckedC
        } else {
            disabledUncheckedC
        }
    }

    /**
     * For example, enabled=true and checked=false returns enabledUncheckedD.
     */
    fun pickColorB(enabled: Boolean, checked: Boolean): Color {
        return if (enabled) {
            if (checked) enabledCheckedD else enabledUncheckedD
        } else if (checked) {
            disabledCheckedD
        } else {
            disabledUncheckedD
        }
    }

    /**
     * For example, enabled=false and checked=false returns disabledUncheckedA.
     */
    fun pickColorC(enabled: Boolean, checked: Boolean): Color {
        return if (enabled) {
            if (checked) enabledCheckedA else enabledUncheckedA
        } else if (checked) {
            disabledCheckedA
        } else {
            disabledUncheckedA
        }
    }

    /**
     * For example, enabled=true and checked=true returns enabledCheckedB.
     */
    fun pickColorD(enabled: Boolean, checked: Boolean): Color {
        return if (enabled) {
            if (checked) enabledCheckedB else enabledUncheckedB
        } else if (checked) {
            disabledCheckedB
        } else {
            disabledUncheckedB
        }
    }

    /**
     * Compares every color field, so two instances built from the same sixteen colors are equal
     * even though this is not a data class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToggleColors) return false

        if (enabledCheckedA != other.enabledCheckedA) return false
        if (enabledCheckedB != other.enabledCheckedB) return false
        if (enabledCheckedC != other.enabledCheckedC) return false
        if (enabledCheckedD != other.enabledCheckedD) return false
        if (enabledUncheckedA != other.enabledUncheckedA) return false
        if (enabledUncheckedB != other.enabledUncheckedB) return false
        if (enabledUncheckedC != other.enabledUncheckedC) return false
        if (enabledUncheckedD != other.enabledUncheckedD) return false
        if (disabledCheckedA != other.disabledCheckedA) return false
        if (disabledCheckedB != other.disabledCheckedB) return false
        if (disabledCheckedC != other.disabledCheckedC) return false
        if (disabledCheckedD != other.disabledCheckedD) return false
        if (disabledUncheckedA != other.disabledUncheckedA) return false
        if (disabledUncheckedB != other.disabledUncheckedB) return false
        if (disabledUncheckedC != other.disabledUncheckedC) return false
        if (disabledUncheckedD != other.disabledUncheckedD) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds all sixteen fields with a multiplier of 31 in declaration order, covering exactly
        // the fields equals compares so that equal instances hash alike.
        var result = enabledCheckedA.hashCode()
        result = 31 * result + enabledCheckedB.hashCode()
        result = 31 * result + enabledCheckedC.hashCode()
        result = 31 * result + enabledCheckedD.hashCode()
        result = 31 * result + enabledUncheckedA.hashCode()
        result = 31 * result + enabledUncheckedB.hashCode()
        result = 31 * result + enabledUncheckedC.hashCode()
        result = 31 * result + enabledUncheckedD.hashCode()
        result = 31 * result + disabledCheckedA.hashCode()
        result = 31 * result + disabledCheckedB.hashCode()
        result = 31 * result + disabledCheckedC.hashCode()
        result = 31 * result + disabledCheckedD.hashCode()
        result = 31 * result + disabledUncheckedA.hashCode()
        result = 31 * result + disabledUncheckedB.hashCode()
        result = 31 * result + disabledUncheckedC.hashCode()
        result = 31 * result + disabledUncheckedD.hashCode()
        return result
    }
}
