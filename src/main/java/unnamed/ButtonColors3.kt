package unnamed

/**
 * Enabled and disabled colors are kept separately. equals and hashCode use all four, so instances
 * with the same colors are interchangeable.
 */
class ButtonColors(
    private val containerColor: Color,
    private val contentColor: Color,
    private val disabledContainerColor: Color,
    private val disabledContentColor: Color,
){
    /**
     * Represents the container color for this button, depending on [enabled].
     *
     * @param enabled whether the button is enabled
     */
    internal fun containerColor(enabled: Boolean): Color =
        if (enabled) containerColor else disabledContainerColor

    /**
     * Represents the content color passed for the icon and the text of this button,
     * depending on [enabled].
     *
     * @param enabled whether the button is enabled
     */
    internal fun contentColor(enabled: Boolean): Color =
        if (enabled) contentColor else disabledContentColor

    /**
     * returns the default content color of this button style
     */
    fun getContentColor(): Color {
        // Always returns the enabled content color; use contentColor(enabled) to get the disabled
        // one.
        return contentColor
    }

    /**
     * Returns a copy of this ButtonColors optionally overriding some of the values.
     *
     * This uses the Color.Unspecified to mean values that should not be overridden
     */
    fun copy(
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
     * Compares all four colors. Keep this in step with hashCode so that equal instances hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ButtonColors) return false

        if (containerColor != other.containerColor) return false
        if (contentColor != other.contentColor) return false
        if (disabledContainerColor != other.disabledContainerColor) return false
        if (disabledContentColor != other.disabledContentColor) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier hash over the same four colors as equals, in the same order.
     */
    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + disabledContainerColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        return result
    }
}
