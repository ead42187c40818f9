package unnamed

import androidx.compose.ui.graphics.Color

/**
 * Contains the text colors of a theme.
 *
 * @param base is the base view text color
 * @param inverted is the inverted color for [base]
 * @param highlight is the text color used for highlighted content
 * @param secondary is the text color used for secondary content
 * @param placeholder is the text color used for placeholders
 * @param disabled is the text color used to indicate that the component is in a disabled state and is not interactable
 * @param info is the text color used for non-critical information that does not carry specific meaning or action
 * @param success is the text color used when the component is in a success state
 * @param warning is the text color used when the component is in a warning state
 * @param critical is the text color used when the component is in a critical state
 * @param contrastLight is the light contrast text color
 * @param contrastDark is the dark contrast text color
 */
data class TextColors(
    val base: Color,
    val inverted: Color,
    val highlight: Color,
    val secondary: Color,
    val placeholder: Color,
    val disabled: Color,
    val info: Color,
    val success: Color,
    val warning: Color,
    val critical: Color,
    val contrastLight: Color,
    val contrastDark: Color,
) {
    // Names under which the design components ask for the text colors.
    val primary: Color get() = base
    val default: Color get() = base
    val muted: Color get() = placeholder
    val body: Color get() = base
    val content: Color get() = base
    val title: Color get() = base
    val emphasis: Color get() = base
    val inverse: Color get() = inverted
    val caption: Color get() = secondary
    val description: Color get() = secondary
    val neutral: Color get() = secondary
    val onSurfaceVariant: Color get() = secondary
    val tertiary: Color get() = placeholder
    val hint: Color get() = placeholder
    val link: Color get() = highlight
    val action: Color get() = highlight
    val brand: Color get() = highlight
    val accent: Color get() = highlight
    val error: Color get() = critical
    val onPrimary: Color get() = contrastLight
    val onInformative: Color get() = contrastLight

    /**
     * Each preset is built once when the companion initializes, so the Colors calls are not re-run
     * per access.
     */
    companion object {
        /**
         * Every slot is Color.Unspecified, usable as a default when no theme values are supplied.
         */
        @Suppress("detekt.UndocumentedPublicProperty", "detekt.UndocumentedPublicClass")
        val Unspecified: TextColors = TextColors(
            base = Color.Unspecified,
            inverted = Color.Unspecified,
            highlight = Color.Unspecified,
            secondary = Color.Unspecified,
            placeholder = Color.Unspecified,
            disabled = Color.Unspecified,
            info = Color.Unspecified,
            success = Color.Unspecified,
            warning = Color.Unspecified,
            critical = Color.Unspecified,
            contrastLight = Color.Unspecified,
            contrastDark = Color.Unspecified
        )

        /**
         * Placeholder and disabled share muted. ContrastLight equals inverted and contrastDark
         * equals base here.
         */
        @Suppress("detekt.UndocumentedPublicProperty", "detekt.UndocumentedPublicClass")
        val Light: TextColors = TextColors(
            base = Colors.neutralDark(),
            inverted = Colors.neutralLight(),
            highlight = Colors.highlightOnLight(),
            secondary = Colors.secondaryOnLight(),
            placeholder = Colors.muted(),
            disabled = Colors.muted(),
            info = Colors.infoOnLight(),
            success = Colors.successOnLight(),
            warning = Colors.warningOnLight(),
            critical = Colors.criticalOnLight(),
            contrastLight = Colors.neutralLight(),
            contrastDark = Colors.neutralDark()
        )

        /**
         * Relative to Light, inverted and highlight swap sources: highlightOnLight and
         * neutralLight. Placeholder, disabled and both contrast colors are identical to Light.
         */
        @Suppress("detekt.UndocumentedPublicProperty", "detekt.UndocumentedPublicClass")
        val Dark: TextColors = TextColors(
            base = Colors.baseOnDark(),
            inverted = Colors.highlightOnLight(),
            highlight = Colors.neutralLight(),
            secondary = Colors.secondaryOnDark(),
            placeholder = Colors.muted(),
            disabled = Colors.muted(),
            info = Colors.infoOnDark(),
            success = Colors.successOnDark(),
            warning = Colors.warningOnDark(),
            critical = Colors.criticalOnDark(),
            contrastLight = Colors.neutralLight(),
            contrastDark = Colors.neutralDark()
        )
    }
}
