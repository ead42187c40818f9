/*
 * Each intent function chooses an interaction colour and a label colour and passes them to set,
 * which fills in the shared contrast and disabled colours, so only those two colours differ
 * between intents.
 */
package unnamed

import androidx.compose.ui.graphics.Color

/**
 * The button color sets of each intent, taken from the theme's colors: the intent's color fills
 * filled buttons and strokes outlined ones, its label color writes borderless ones.
 */
object ButtonColorFactory {
    /**
     * Whatever the intent, contrast labels and icons use the light contrast colours, and the
     * disabled state uses the tertiary surface with disabled text and icon colours.
     */
    private fun set(colors: TractorColors, interaction: Color, label: Color) = ButtonColorSet(
        interaction = interaction,
        interactionLabel = label,
        interactionContrastLabel = colors.text.contrastLight,
        interactionContrastIcon = colors.icon.contrastLight,
        interactionDisabled = colors.surface.tertiary,
        interactionDisabledText = colors.text.disabled,
        interactionDisabledIcon = colors.icon.disabled,
    )

    /**
     * buttonColorSet and primary both resolve to default.
     */
    fun buttonColorSet(colors: TractorColors) = default(colors)
    fun default(colors: TractorColors) = set(colors, colors.surfaceInteractive.primary, colors.textInteractive.primary)
    fun primary(colors: TractorColors) = default(colors)
    fun neutral(colors: TractorColors) = set(colors, colors.surfaceInteractive.neutral, colors.textInteractive.neutral)
    fun secondary(colors: TractorColors) = set(colors, colors.text.secondary, colors.text.secondary)
    fun info(colors: TractorColors) = set(colors, colors.text.info, colors.text.info)
    /**
     * Unlike secondary, info, warning and critical, which use one colour for both roles, this
     * pairs a surface colour with a text colour.
     */
    fun infoAlternative(colors: TractorColors) = set(colors, colors.surface.primary, colors.text.info)
    fun warning(colors: TractorColors) = set(colors, colors.text.warning, colors.text.warning)
    fun critical(colors: TractorColors) = set(colors, colors.textInteractive.critical, colors.textInteractive.critical)
    fun neutralAlternative(colors: TractorColors) = set(colors, colors.surface.secondary, colors.text.base)
    fun softDisabled(colors: TractorColors) = set(colors, colors.surface.tertiary, colors.text.disabled)
}
