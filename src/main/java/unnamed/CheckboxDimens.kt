/*
 * Holds a checkbox's size, icon size, padding, ripple radius and border width. It passes them to
 * IconButtonSpec and also overrides each one as its own property. Equality and hashing cover all
 * five values: the four Float dimensions go through Dp helpers, and the padding uses its own
 * equals and hashCode.
 */
package unnamed

class CheckboxDimens(
    size2: Float,
    iconSize2: Float,
    contentPadding2: PaddingValues,
    rippleRadius2: Float,
    borderWidth2: Float
) : IconButtonSpec(size2, iconSize2, contentPadding2, rippleRadius2, borderWidth2) {

    override val size = size2
    override val iconSize = iconSize2
    override val contentPadding = contentPadding2
    override val rippleRadius = rippleRadius2
    override val borderWidth = borderWidth2

    /**
     * Two instances are equal only when both are CheckboxDimens and all five values match, so an
     * IconButtonSpec of another subclass never equals one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckboxDimens) return false

        if (!Dp.isEqual(size, other.size)) return false
        if (!Dp.isEqual(iconSize, other.iconSize)) return false
        if (contentPadding != other.contentPadding) return false
        if (!Dp.isEqual(rippleRadius, other.rippleRadius)) return false
        if (!Dp.isEqual(borderWidth, other.borderWidth)) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the five values in field order with the multiplier 31, over the same fields that
        // equals compares, so equal instances hash alike.
        var result = Dp.hashRaw(size)
        result = 31 * result + Dp.hashRaw(iconSize)
        result = 31 * result + contentPadding.hashCode()
        result = 31 * result + Dp.hashRaw(rippleRadius)
        result = 31 * result + Dp.hashRaw(borderWidth)
        return result
    }

    override fun toString(): String {
        return "CheckboxDimens(size=${
            Dp.toStringRaw(
                size
            )
        }, iconSize=${Dp.toStringRaw(iconSize)}, contentPadding=$contentPadding, rippleRadius=${
            Dp.toStringRaw(
                rippleRadius
            )
        }, borderWidth=${Dp.toStringRaw(borderWidth)})"
    }
}
