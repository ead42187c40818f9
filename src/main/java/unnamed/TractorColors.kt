package unnamed

/**
 * Bundles the seven color groups of the theme. Two instances built from equal groups compare equal
 * and hash the same, so they can be used interchangeably.
 */
class TractorColors(
    val text: TextColors,
    val textInteractive: TextInteractiveColors,
    val surface: SurfaceColors,
    val surfaceInteractive: SurfaceInteractiveColors,
    val graphic: GraphicColors,
    val icon: IconColors,
    val ripple: RippleColors
) {
    /** The colours of content drawn on a surface: the text colours. */
    val content: TextColors
        get() = text

    val secondaryText: androidx.compose.ui.graphics.Color
        get() = text.secondary

    val highlight: TractorPrimaryColors
        get() = primary

    /** The background colours by their use (screen, field, bubbles...). */
    val background: BackgroundColors
        get() = BackgroundColors(this)

    /** The border colours by their use (divider...). */
    val border: TractorBorderColors
        get() = TractorBorderColors(this)

    /** The brand colours (players, sliders): base and subtle. */
    val primary: TractorPrimaryColors
        get() = TractorPrimaryColors(this)

    /** The brand colours under the name the timeline's players use. */
    val brand: TractorPrimaryColors
        get() = primary

    /** The accent colours (one's own messages and recordings): strong and base. */
    val accent: TractorAccentColors
        get() = TractorAccentColors(this)

    /**
     * Fixed presets for the default, disabled and pressed states. Each one picks the matching
     * preset from every color group.
     */
    companion object Presets {
        val defaultColors: TractorColors = TractorColors(
            text = TextColors.Unspecified,
            textInteractive = TextInteractiveColors.defaultColors,
            surface = SurfaceColors.defaultColors,
            surfaceInteractive = SurfaceInteractiveColors.defaultColors,
            graphic = GraphicColors.defaultColors,
            icon = IconColors.FALLBACK,
            ripple = RippleColors.Default
        )

        /**
         * Disabled uses the light text and icon variants, with focused ripple colors.
         */
        val disabledColors: TractorColors = TractorColors(
            text = TextColors.Light,
            textInteractive = TextInteractiveColors.lightColors,
            surface = SurfaceColors.disabledColors,
            surfaceInteractive = SurfaceInteractiveColors.disabledColors,
            graphic = GraphicColors.disabledColors,
            icon = IconColors.LIGHT,
            ripple = RippleColors.Focused
        )

        val pressedColors: TractorColors = TractorColors(
            text = TextColors.Dark,
            textInteractive = TextInteractiveColors.darkColors,
            surface = SurfaceColors.pressedColors,
            surfaceInteractive = SurfaceInteractiveColors.pressedColors,
            graphic = GraphicColors.pressedColors,
            icon = IconColors.DARK,
            ripple = RippleColors.Pressed
        )

        val light: TractorColors = TractorColors(
            text = TextColors.Light,
            textInteractive = TextInteractiveColors.lightColors,
            surface = SurfaceColors.light,
            surfaceInteractive = SurfaceInteractiveColors.light,
            graphic = GraphicColors.light,
            icon = IconColors.LIGHT,
            ripple = RippleColors.Pressed
        )

        val dark: TractorColors = TractorColors(
            text = TextColors.Dark,
            textInteractive = TextInteractiveColors.darkColors,
            surface = SurfaceColors.dark,
            surfaceInteractive = SurfaceInteractiveColors.dark,
            graphic = GraphicColors.dark,
            icon = IconColors.DARK,
            ripple = RippleColors.Pressed
        )
    }

    /**
     * Equality covers all seven groups. When a group is added, add it here and in hashCode
     * together.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TractorColors) return false

        if (text != other.text) return false
        if (textInteractive != other.textInteractive) return false
        if (surface != other.surface) return false
        if (surfaceInteractive != other.surfaceInteractive) return false
        if (graphic != other.graphic) return false
        if (icon != other.icon) return false
        if (ripple != other.ripple) return false

        return true
    }

    /**
     * Folds the groups in declaration order with multiplier 31. Overflow just wraps, which is
     * harmless for a hash.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + textInteractive.hashCode()
        result = 31 * result + surface.hashCode()
        result = 31 * result + surfaceInteractive.hashCode()
        result = 31 * result + graphic.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + ripple.hashCode()
        return result
    }

    override fun toString(): String {
        return ("TractorColors(text=$text, textInteractive=$textInteractive, " +
                "surface=$surface, surfaceInteractive=$surfaceInteractive, " +
                "graphic=$graphic, icon=$icon, ripple=$ripple)")
    }
}
