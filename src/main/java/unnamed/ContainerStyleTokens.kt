/*
 * Fixed style constants for a container: 40dp size, 18dp icon, fully rounded corners, LabelLarge
 * text, and one color-scheme key per state.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.material3.tokens.TypographyKeyTokens

internal object ContainerStyleTokens {
    val containerSize = 40.0.dp

    val iconSize = 18.0.dp

    /**
     * Every enabled and interaction-state color here resolves to Primary; only the two disabled
     * entries use OnSurface.
     */
    val containerColor = ColorSchemeKeyTokens.Primary

    val iconColor = ColorSchemeKeyTokens.Primary

    val selectedIconColor = ColorSchemeKeyTokens.Primary

    val focusedIconColor = ColorSchemeKeyTokens.Primary

    val pressedIconColor = ColorSchemeKeyTokens.Primary

    val contentColor = ColorSchemeKeyTokens.Primary

    val disabledContentColor = ColorSchemeKeyTokens.OnSurface

    val disabledContainerColor = ColorSchemeKeyTokens.OnSurface

    val labelTypography = TypographyKeyTokens.LabelLarge

    val pressedContentColor = ColorSchemeKeyTokens.Primary

    val focusedContainerColor = ColorSchemeKeyTokens.Primary

    val containerShape = ShapeKeyTokens.CornerFull
}
