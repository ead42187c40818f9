/*
 * Fixed Material 3 design tokens for a text field: color roles, a shape, type styles and dp sizes.
 * Most colors are aliases of properties declared above them, so every color resolves to one of six
 * roles: Primary, OnSurface, Error, OnSurfaceVariant, OnErrorContainer or Outline.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.material3.tokens.TypographyKeyTokens
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object ComponentTokens {

    val CaretColor = ColorSchemeKeyTokens.Primary
    val ContainerHeight: Dp = 56.0.dp
    val ContainerShape = ShapeKeyTokens.CornerExtraSmall
    /**
     * This OnSurface value roots the longest alias chain. All disabled colors resolve to it, and
     * through ErrorFocusInputColor so do the error, focus and hover input colors and InputColor,
     * so changing it shifts them all.
     */
    val DisabledInputColor = ColorSchemeKeyTokens.OnSurface
    val DisabledLabelColor = DisabledInputColor
    val DisabledLeadingIconColor = DisabledLabelColor
    val DisabledOutlineColor = DisabledLeadingIconColor
    val DisabledOutlineWidth: Dp = 1.0.dp
    val DisabledSupportingTextColor = DisabledOutlineColor
    val DisabledTrailingIconColor = DisabledSupportingTextColor
    val ErrorCaretColor = ColorSchemeKeyTokens.Error
    /**
     * Input text under error focus resolves to OnSurface through the disabled chain, not to Error.
     */
    val ErrorFocusInputColor = DisabledTrailingIconColor
    val ErrorFocusLabelColor = ErrorCaretColor
    val ErrorFocusLeadingIconColor = ColorSchemeKeyTokens.OnSurfaceVariant
    val ErrorFocusOutlineColor = ErrorFocusLabelColor
    val ErrorFocusSupportingTextColor = ErrorFocusOutlineColor
    val ErrorFocusTrailingIconColor = ErrorFocusSupportingTextColor
    val ErrorHoverInputColor = ErrorFocusInputColor
    /**
     * On error hover, the label, outline and trailing icon use OnErrorContainer, while
     * ErrorHoverSupportingTextColor stays Error.
     */
    val ErrorHoverLabelColor = ColorSchemeKeyTokens.OnErrorContainer
    val ErrorHoverLeadingIconColor = ErrorFocusLeadingIconColor
    val ErrorHoverOutlineColor = ErrorHoverLabelColor
    val ErrorHoverSupportingTextColor = ErrorFocusTrailingIconColor
    val ErrorHoverTrailingIconColor = ErrorHoverOutlineColor
    val ErrorInputColor = ErrorHoverInputColor
    val ErrorLabelColor = ErrorHoverSupportingTextColor
    val ErrorLeadingIconColor = ErrorHoverLeadingIconColor
    val ErrorOutlineColor = ErrorLabelColor
    val ErrorSupportingTextColor = ErrorOutlineColor
    val ErrorTrailingIconColor = ErrorSupportingTextColor
    val FocusInputColor = ErrorInputColor
    /**
     * The focused label and outline resolve to Primary, the same role as the caret.
     */
    val FocusLabelColor = CaretColor
    val FocusLeadingIconColor = ErrorLeadingIconColor
    val FocusOutlineColor = FocusLabelColor
    /**
     * Focus thickens the outline to 2 dp, while the enabled, hover and disabled outlines stay at 1
     * dp.
     */
    val FocusOutlineWidth: Dp = 2.0.dp
    val FocusSupportingTextColor = FocusLeadingIconColor
    val FocusTrailingIconColor = FocusSupportingTextColor
    val HoverInputColor = FocusInputColor
    /**
     * The hover label and outline resolve to OnSurface, while hover icons and supporting text
     * resolve to OnSurfaceVariant.
     */
    val HoverLabelColor = HoverInputColor
    val HoverLeadingIconColor = FocusTrailingIconColor
    val HoverOutlineColor = HoverLabelColor
    val HoverOutlineWidth: Dp = 1.0.dp
    val HoverSupportingTextColor = HoverLeadingIconColor
    val HoverTrailingIconColor = HoverSupportingTextColor
    val InputColor = HoverOutlineColor
    val InputFont = TypographyKeyTokens.BodyLarge
    /**
     * Placeholder, prefix, suffix, label, icon and supporting text colors all resolve to
     * OnSurfaceVariant through the hover chain.
     */
    val InputPlaceholderColor = HoverTrailingIconColor
    val InputPrefixColor = InputPlaceholderColor
    val InputSuffixColor = InputPrefixColor
    val LabelColor = InputSuffixColor
    val LabelFont = InputFont
    val LeadingIconColor = LabelColor
    val LeadingIconSize: Dp = 24.0.dp
    val OutlineColor = ColorSchemeKeyTokens.Outline
    val OutlineWidth: Dp = 1.0.dp
    val SupportingTextColor = LeadingIconColor
    val SupportingTextFont = TypographyKeyTokens.BodySmall
    val TrailingIconColor = SupportingTextColor
    val TrailingIconSize: Dp = 24.0.dp
}
