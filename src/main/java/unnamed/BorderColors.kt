/*
 * Holds four colors for a control's unchecked, checked and disabled states and gives the holder
 * value equality, so two instances with matching colors compare equal and hash alike; the colors
 * also fill the properties required by TimingSource.
 */
package unnamed

class BorderColors(
    override val unchecked: Color,
    override val checked: Color,
    override val disabledUnchecked: Color,
    override val disabledChecked: Color
) : TimingSource {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderColors) return false

        if (unchecked != other.unchecked) return false
        if (checked != other.checked) return false
        if (disabledUnchecked != other.disabledUnchecked) return false
        if (disabledChecked != other.disabledChecked) return false

        return true
    }

    /**
     * Folds each color's hash in with the multiply-by-31 step, covering the same four fields that
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = unchecked.hashCode()
        result = 31 * result + checked.hashCode()
        result = 31 * result + disabledUnchecked.hashCode()
        result = 31 * result + disabledChecked.hashCode()
        return result
    }

    override fun toString(): String {
        return "BorderColors(unchecked=${unchecked}, checked=${checked}, disabledUnchecked=${disabledUnchecked}, disabledChecked=${disabledChecked})"
    }
}
