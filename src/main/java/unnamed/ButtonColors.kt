package unnamed

/**
 * Represents the container and content colors used in buttons in different states.
 *
 * @property containerColor the container color for this button
 * @property contentColor the content color for this button
 * @property disabledContainerColor the disabled container color for this button
 * @property disabledContentColor the disabled content color for this button
 */
public class ButtonColors(
    public val containerColor: Color,
    public val contentColor: Color,
    public val disabledContainerColor: Color,
    public val disabledContentColor: Color,
) {
    /**
     * Returns a copy of this ButtonColors color optionally overriding some of the values. This uses
     * the Color.unspecified to mean “use the value from the source”
     */
    public fun copy(
        containerColor: Color = this.containerColor,
        contentColor: Color = this.contentColor,
        disabledContainerColor: Color = this.disabledContainerColor,
        disabledContentColor: Color = this.disabledContentColor,
    ) = ButtonColors(
        containerColor.takeOrElse { this.containerColor },
        contentColor.takeOrElse { this.contentColor },
        disabledContainerColor.takeOrElse { this.disabledContainerColor },
        disabledContentColor.takeOrElse { this.disabledContentColor },
    )

    /**
     * Represents the container color for this button, depending on [enabled].
     *
     * @param enabled whether the button is enabled
     */
    public fun containerColor(enabled: Boolean): Color {
        // The result depends only on enabled; a disabled button always gets
        // disabledContainerColor.
        return if (enabled) containerColor else disabledContainerColor
    }

    /**
     * Represents the content color for this button, depending on [enabled].
     *
     * @param enabled whether the button is enabled
     */
    public fun contentColor(enabled: Boolean): Color {
        return if (enabled) contentColor else disabledContentColor
    }

    /**
     * All four colors take part in the comparison; keep this in step with hashCode so equal
     * instances hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonColors) return false
        if (containerColor != other.containerColor) return false
        if (contentColor != other.contentColor) return false
        if (disabledContainerColor != other.disabledContainerColor) return false
        if (disabledContentColor != other.disabledContentColor) return false
        return true
    }

    override fun hashCode(): Int {
        // This uses the same four fields with a factor of 31. For example, contentColor is
        // multiplied by 31² (961), and each later field by a lower power of 31.
        var result = containerColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + disabledContainerColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        return result
    }
}
