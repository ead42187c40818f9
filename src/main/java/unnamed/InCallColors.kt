/*
 * Holds the seven colors in-call controls draw with and offers four preset palettes. The presets
 * differ mainly in which shared in-call color fills the interaction, label and contrast slots. The
 * three disabled slots use the same two colors in the active, muted and disabled presets.
 * Equality, hashing and toString all cover the same seven fields in constructor order.
 */
package unnamed

import androidx.compose.ui.graphics.Color

/**
 * Represents the color palette of in-call controls.
 *
 * @param interaction the color used for interaction
 * @param interactionLabel the color used for the interaction label
 * @param interactionContrastLabel the color used for the interaction contrast label
 * @param interactionContrastIcon the color used for the interaction contrast icon
 * @param interactionDisabled the color used for disabled interaction
 * @param interactionDisabledText the color used for disabled interaction text
 * @param interactionDisabledIcon the color used for disabled interaction icon
 */
class InCallColors(
    val interaction: Color,
    val interactionLabel: Color,
    val interactionContrastLabel: Color,
    val interactionContrastIcon: Color,
    val interactionDisabled: Color,
    val interactionDisabledText: Color,
    val interactionDisabledIcon: Color
) {
    public companion object Presets {

        val defaultInCallColors: InCallColors = InCallColors(
            interaction = Color.g(),
            interactionLabel = Color.g(),
            interactionContrastLabel = Color.g(),
            interactionContrastIcon = Color.g(),
            interactionDisabled = Color.g(),
            interactionDisabledText = Color.g(),
            interactionDisabledIcon = Color.g()
        )

        /**
         * Active palette: primary for the interaction, secondary for its label, and one contrast
         * color shared by the contrast label and the contrast icon.
         */
        val activeInCallColors: InCallColors = InCallColors(
            interaction = InCallPrimary,
            interactionLabel = InCallSecondary,
            interactionContrastLabel = InCallContrast,
            interactionContrastIcon = InCallContrast,
            interactionDisabled = InCallDisabled,
            interactionDisabledText = InCallDisabledContent,
            interactionDisabledIcon = InCallDisabledContent
        )

        /**
         * Muted swaps roles against the active palette: the interaction slot takes InCallSecondary
         * and the contrast label and icon take InCallPrimary, while the disabled slots stay
         * unchanged.
         */
        val mutedInCallColors: InCallColors = InCallColors(
            interaction = InCallSecondary,
            interactionLabel = InCallSecondary,
            interactionContrastLabel = InCallPrimary,
            interactionContrastIcon = InCallPrimary,
            interactionDisabled = InCallDisabled,
            interactionDisabledText = InCallDisabledContent,
            interactionDisabledIcon = InCallDisabledContent
        )

        /**
         * Only two colors appear here: InCallDisabled in the interaction and interactionDisabled
         * slots, and InCallDisabledContent in the other five, so the enabled slots already match
         * the disabled ones.
         */
        val disabledInCallColors: InCallColors = InCallColors(
            interaction = InCallDisabled,
            interactionLabel = InCallDisabledContent,
            interactionContrastLabel = InCallDisabledContent,
            interactionContrastIcon = InCallDisabledContent,
            interactionDisabled = InCallDisabled,
            interactionDisabledText = InCallDisabledContent,
            interactionDisabledIcon = InCallDisabledContent
        )
    }
    /**
     * Any field added to the constructor must also be compared here, folded into hashCode and
     * printed in toString, or equal palettes could hash or print differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InCallColors) return false

        if (interaction != other.interaction) return false
        if (interactionLabel != other.interactionLabel) return false
        if (interactionContrastLabel != other.interactionContrastLabel) return false
        if (interactionContrastIcon != other.interactionContrastIcon) return false
        if (interactionDisabled != other.interactionDisabled) return false
        if (interactionDisabledText != other.interactionDisabledText) return false
        if (interactionDisabledIcon != other.interactionDisabledIcon) return false

        return true
    }

    /**
     * Folds the seven hashes in constructor order with factor 31; for example, hashes 1 and 2 for
     * the first two fields give 31 * 1 + 2 = 33 before the next field is added.
     */
    override fun hashCode(): Int {
        var result = interaction.hashCode()
        result = 31 * result + interactionLabel.hashCode()
        result = 31 * result + interactionContrastLabel.hashCode()
        result = 31 * result + interactionContrastIcon.hashCode()
        result = 31 * result + interactionDisabled.hashCode()
        result = 31 * result + interactionDisabledText.hashCode()
        result = 31 * result + interactionDisabledIcon.hashCode()
        return result
    }

    override fun toString(): String {
        return "InCallColors(interaction=$interaction, interactionLabel=$interactionLabel, " +
                "interactionContrastLabel=$interactionContrastLabel, " +
                "interactionContrastIcon=$interactionContrastIcon, " +
                "interactionDisabled=$interactionDisabled, " +
                "interactionDisabledText=$interactionDisabledText, " +
                "interactionDisabledIcon=$interactionDisabledIcon)"
    }
}
