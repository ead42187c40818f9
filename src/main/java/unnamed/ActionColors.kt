/*
 * Holds ten color values packed as Long and picks one by enabled state, and for borders and
 * content also by active state. getColor only chooses between the two fill colors, while
 * getContentColor and getBorderColor branch on enabled first and then on active, so each of the
 * four combinations maps to exactly one field. equals and hashCode cover all ten fields, giving
 * value equality like a data class.
 */
package unnamed

class ActionColors(
    val enabledColor: Long,
    val enabledActiveBorder: Long,
    val enabledActiveContent: Long,
    val enabledInactiveBorder: Long,
    val enabledInactiveContent: Long,
    val disabledColor: Long,
    val disabledActiveBorder: Long,
    val disabledActiveContent: Long,
    val disabledInactiveBorder: Long,
    val disabledInactiveContent: Long,
) {
    fun getColor(enabled: Boolean) =
        if (enabled) enabledColor
        else disabledColor

    /**
     * For example, enabled=false with active=true yields disabledActiveContent; getBorderColor
     * below follows the same nesting.
     */
    fun getContentColor(enabled: Boolean, active: Boolean) =
        if (enabled) {
            if (active) enabledActiveContent
            else enabledInactiveContent
        } else {
            if (active) disabledActiveContent
            else disabledInactiveContent
        }

    fun getBorderColor(enabled: Boolean, active: Boolean) =
        if (enabled) {
            if (active) enabledActiveBorder
            else enabledInactiveBorder
        } else {
            if (active) disabledActiveBorder
            else disabledInactiveBorder
        }

    /**
     * The order of these checks does not change the result: any single differing field makes the
     * two objects unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ActionColors) return false
        if (enabledColor != other.enabledColor) return false
        if (enabledActiveBorder != other.enabledActiveBorder) return false
        if (enabledActiveContent != other.enabledActiveContent) return false
        if (enabledInactiveBorder != other.enabledInactiveBorder) return false
        if (enabledInactiveContent != other.enabledInactiveContent) return false
        if (disabledColor != other.disabledColor) return false
        if (disabledActiveBorder != other.disabledActiveBorder) return false
        if (disabledActiveContent != other.disabledActiveContent) return false
        if (disabledInactiveBorder != other.disabledInactiveBorder) return false
        if (disabledInactiveContent != other.disabledInactiveContent) return false
        return true
    }

    /**
     * Fields are mixed in declaration order with multiplier 31, matching the fields equals
     * compares, so equal objects always hash alike; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = enabledColor.hashCode()
        result = 31 * result + enabledActiveBorder.hashCode()
        result = 31 * result + enabledActiveContent.hashCode()
        result = 31 * result + enabledInactiveBorder.hashCode()
        result = 31 * result + enabledInactiveContent.hashCode()
        result = 31 * result + disabledColor.hashCode()
        result = 31 * result + disabledActiveBorder.hashCode()
        result = 31 * result + disabledActiveContent.hashCode()
        result = 31 * result + disabledInactiveBorder.hashCode()
        result = 31 * result + disabledInactiveContent.hashCode()
        return result
    }
}
