/*
 * Fixed design tokens for a button: colour-scheme roles, a fully rounded shape, a 24 dp icon size
 * and a 40 dp size.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens

internal object ButtonDefaultsTokens {
    val TextColor = ColorSchemeKeyTokens.OnSurface

    val IconSize = Dp(24.0f)

    val ContainerColor = ColorSchemeKeyTokens.Primary

    /**
     * Hover, focus and pressed all chain back to ContainerColor, so they share the Primary role.
     */
    val HoverColor = ContainerColor

    val FocusColor = HoverColor

    val PressedColor = FocusColor

    val Shape = ShapeKeyTokens.CornerFull

    val Size = Dp(40.0f)

    val DisabledTextColor = ColorSchemeKeyTokens.OnSurfaceVariant

    /**
     * Disabled container, icon and label colours all chain back to the OnSurfaceVariant role.
     */
    val DisabledContainerColor = DisabledTextColor

    val DisabledIconColor = DisabledContainerColor

    val DisabledLabelColor = DisabledIconColor
}
