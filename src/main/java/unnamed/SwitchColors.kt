package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class SwitchColors(
    /**
     * Represents the ripple color of a switch element
     */
    val rippleColor: Color,
    /**
     * Represents the color applied to the icon of a switch element.
     */
    val iconColor: Color,
    /**
     * Represents the color applied to the label text of a switch element.
     */
    val labelColor: Color,
    /**
     * Represents the color applied to the outline of a switch element.
     */
    val outlineColor: Color,
    /**
     * Color applied to the container when the switch is in the checked state.
     */
    val checkedContainerColor: Color,
    /**
     * Color applied to the container when the switch is in the unchecked state.
     */
    val uncheckedContainerColor: Color,
    /**
     * Color applied to the border when the switch is in the checked state.
     */
    val checkedBorderColor: Color,
    /**
     * Color applied to the border when the switch is in the unchecked state.
     */
    val uncheckedBorderColor: Color,
    /**
     * Color applied to the icon when the switch is in the checked state.
     */
    val checkedIconColor: Color,
    /**
     * Color applied to the icon when the switch is in the unchecked state.
     */
    val uncheckedIconColor: Color,
    /**
     * Represents the content color applied to the checked state of a switch.
     */
    val checkedContentColor: Color,
    /**
     * Represents the content color applied to the unchecked state of a switch.
     */
    val uncheckedContentColor: Color,
    /**
     * Switch checked disabled color.
     */
    val checkedDisabledColor: Color,
    /**
     * Switch unchecked disabled color.
     */
    val uncheckedDisabledColor: Color
) {

    /**
     * Returns the container color based on the selected state of a switch.
     *
     * @param selected A boolean value indicating whether the switch is in the selected state (`true`) or not (`false`).
     * @return The `containerColor` Color return based on the selected state of the switch.
     */
    fun containerColor(selected: Boolean): Color =
        if (selected) checkedContainerColor else uncheckedContainerColor

    /**
     * Returns border color based on the selected state.
     *
     * @param selected A boolean value indicating whether the switch is in the selected state (`true`) or not (`false`).
     * @return The `borderColor` Color returned based on the selected state of the switch.
     */
    fun borderColor(selected: Boolean): Color =
        if (selected) checkedBorderColor else uncheckedBorderColor

    /**
     * Returns the icon color based on the selected state of a switch.
     *
     * @param selected A boolean value indicating whether the switch is selected (`true`) or not (`false`).
     * @return The `iconColor` Color returned based on the selected state of the switch.
     */
    fun iconColorFor(selected: Boolean): Color = if (selected) checkedIconColor else uncheckedIconColor

    /**
     * Returns the content color based on the selected state of a switch.
     *
     * @param selected A boolean value indicating whether the switch is in the selected state (`true`) or not (`false`).
     * @return The `contentColor` Color returned based on the selected state of the switch.
     */
    fun contentColor(selected: Boolean): Color =
        if (selected) checkedContentColor else uncheckedContentColor

    /**
     * Returns the disabled color based on the selected state of a switch when its in disabled state.
     *
     * @param selected A boolean value indicating whether the switch is in the selected state (`true`) or not (`false`).
     * @return The `disabledColor` Color returned based on the selected state of the switch.
     */
    fun disabledColor(selected: Boolean): Color =
        if (selected) checkedDisabledColor else uncheckedDisabledColor

    /**
     * Value equality over all fourteen colors, so two instances built from the same colors are
     * equal, unlike the default reference check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly; null or any other type is unequal.
        if (other == null || javaClass != other.javaClass) return false

        other as SwitchColors

        if (rippleColor != other.rippleColor) return false
        if (iconColor != other.iconColor) return false
        if (labelColor != other.labelColor) return false
        if (outlineColor != other.outlineColor) return false
        if (checkedContainerColor != other.checkedContainerColor) return false
        if (uncheckedContainerColor != other.uncheckedContainerColor) return false
        if (checkedBorderColor != other.checkedBorderColor) return false
        if (uncheckedBorderColor != other.uncheckedBorderColor) return false
        if (checkedIconColor != other.checkedIconColor) return false
        if (uncheckedIconColor != other.uncheckedIconColor) return false
        if (checkedContentColor != other.checkedContentColor) return false
        if (uncheckedContentColor != other.uncheckedContentColor) return false
        if (checkedDisabledColor != other.checkedDisabledColor) return false
        if (uncheckedDisabledColor != other.uncheckedDisabledColor) return false

        return true
    }

    /**
     * Must stay in step with equals: any color added or removed there has to be folded in here as
     * well, or equal instances could hash differently.
     */
    override fun hashCode(): Int {
        // Standard 31-multiplier fold. With three fields a, b, c the result is (a*31 + b)*31 + c,
        // with Int overflow wrapping silently. Reordering fields changes the hash but not
        // equality.
        var result = rippleColor.hashCode()
        result = 31 * result + iconColor.hashCode()
        result = 31 * result + labelColor.hashCode()
        result = 31 * result + outlineColor.hashCode()
        result = 31 * result + checkedContainerColor.hashCode()
        result = 31 * result + uncheckedContainerColor.hashCode()
        result = 31 * result + checkedBorderColor.hashCode()
        result = 31 * result + uncheckedBorderColor.hashCode()
        result = 31 * result + checkedIconColor.hashCode()
        result = 31 * result + uncheckedIconColor.hashCode()
        result = 31 * result + checkedContentColor.hashCode()
        result = 31 * result + uncheckedContentColor.hashCode()
        result = 31 * result + checkedDisabledColor.hashCode()
        result = 31 * result + uncheckedDisabledColor.hashCode()
        return result
    }
}
