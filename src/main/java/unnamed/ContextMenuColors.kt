/*
 * Immutable set of five menu item colors, normal and disabled, with value semantics written out by
 * hand. equals, hashCode and toString all cover the same five fields.
 */
package unnamed

/**
 * Colors for [ContextMenu] items.
 */
class ContextMenuColors(
    val backgroundColor: Color,
    val textColor: Color,
    val iconColor: Color,
    val disabledTextColor: Color,
    val disabledIconColor: Color,
) {
    /**
     * Folds the fields in declaration order with multiplier 31. A field added to equals must be
     * added here too, or equal instances could hash differently.
     */
    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + iconColor.hashCode()
        result = 31 * result + disabledTextColor.hashCode()
        result = 31 * result + disabledIconColor.hashCode()
        return result
    }

    /**
     * Equal only to another ContextMenuColors whose five colors all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ContextMenuColors) return false

        if (backgroundColor != other.backgroundColor) return false
        if (textColor != other.textColor) return false
        if (iconColor != other.iconColor) return false
        if (disabledTextColor != other.disabledTextColor) return false
        if (disabledIconColor != other.disabledIconColor) return false

        return true
    }

    override fun toString(): String {
        return "ContextMenuColors(" +
            "backgroundColor=$backgroundColor, " +
            "textColor=$textColor, " +
            "iconColor=$iconColor, " +
            "disabledTextColor=$disabledTextColor, " +
            "disabledIconColor=$disabledIconColor)"
    }
}
