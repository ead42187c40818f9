package unnamed

class RadioButtonColors internal constructor(
    private val selectedEnabledColor: Color,
    private val selectedDisabledColor: Color,
    private val unselectedEnabledColor: Color,
    private val unselectedDisabledColor: Color
) {
    /**
     * Returns the color of the radio button for the given [selected] and [enabled] state.
     * The change is animated while [enabled] is true.
     *
     * @param selected whether the component is selected or unselected
     * @param enabled whether the component is enabled or disabled
     */
    @Composable
    internal fun radioColor(selected: Boolean, enabled: Boolean): State<Color> {
        val target = if (selected) {
            if (enabled) selectedEnabledColor else selectedDisabledColor
        } else {
            if (enabled) unselectedEnabledColor else unselectedDisabledColor
        }

        // The color animates over 100 ms only while enabled. When disabled, the color switches
        // at once with no animation.
        return if (enabled) {
            animateColorAsState(target, tween(100))
        } else {
            rememberUpdatedState(target)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RadioButtonColors) return false

        if (selectedEnabledColor != other.selectedEnabledColor) return false
        if (selectedDisabledColor != other.selectedDisabledColor) return false
        if (unselectedEnabledColor != other.unselectedEnabledColor) return false
        if (unselectedDisabledColor != other.unselectedDisabledColor) return false

        return true
    }

    /**
     * Combines the same four colors that equals compares, so equal instances always hash equally.
     */
    override fun hashCode(): Int = ((selectedEnabledColor.hashCode() * 31 +
            selectedDisabledColor.hashCode()) * 31 +
            unselectedEnabledColor.hashCode()) * 31 +
            unselectedDisabledColor.hashCode()
}
