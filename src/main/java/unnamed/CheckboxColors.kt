/*
 * Holds seven checkbox colors and picks the container and border colors from the checked and
 * enabled state. Disabled state takes precedence over checked. Equality and hashing cover all
 * seven colors.
 */
package unnamed

import androidx.compose.ui.graphics.Color

class CheckboxColors(
    val checkedContainer: Color,
    val checkedBorder: Color,
    val checkmark: Color,
    val uncheckedContainer: Color,
    val uncheckedBorder: Color,
    val disabledContainer: Color,
    val disabledBorder: Color,
) {
    /**
     * Disabled wins over checked, so containerColor(true, false) returns disabledContainer, not
     * checkedContainer.
     */
    fun containerColor(checked: Boolean, enabled: Boolean): Color = when {
        !enabled -> disabledContainer
        checked -> checkedContainer
        else -> uncheckedContainer
    }

    /**
     * This uses the same precedence as containerColor, so a disabled checkbox never shows the
     * checked border.
     */
    fun borderColor(checked: Boolean, enabled: Boolean): Color = when {
        !enabled -> disabledBorder
        checked -> checkedBorder
        else -> uncheckedBorder
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is CheckboxColors) return false
        return checkedContainer == other.checkedContainer &&
            uncheckedContainer == other.uncheckedContainer &&
            checkedBorder == other.checkedBorder &&
            uncheckedBorder == other.uncheckedBorder &&
            checkmark == other.checkmark &&
            disabledContainer == other.disabledContainer &&
            disabledBorder == other.disabledBorder
    }

    /**
     * Combines the seven hashes with the multiply-by-31 pattern, in the same field order that
     * equals compares, so equal instances give equal hashes.
     */
    override fun hashCode(): Int {
        var result = checkedContainer.hashCode()
        result = 31 * result + uncheckedContainer.hashCode()
        result = 31 * result + checkedBorder.hashCode()
        result = 31 * result + uncheckedBorder.hashCode()
        result = 31 * result + checkmark.hashCode()
        result = 31 * result + disabledContainer.hashCode()
        result = 31 * result + disabledBorder.hashCode()
        return result
    }
}
