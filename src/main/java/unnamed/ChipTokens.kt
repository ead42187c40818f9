/*
 * Groups Material 3 key tokens and sizes for a chip-style component. The colour, shape and
 * typography values are theme keys, not concrete colours, fonts or shapes.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.material3.tokens.TypographyKeyTokens
import androidx.compose.ui.unit.dp

internal object ChipTokens {

    val primaryColor = ColorSchemeKeyTokens.Primary
    val primaryAliasColor = primaryColor
    /**
     * containerColor points through primaryAliasColor to Primary, and containerAliasColor points
     * to containerColor, so changing primaryColor changes all four.
     */
    val containerColor = primaryAliasColor

    /** The label text style */
    val labelTypographyToken = TypographyKeyTokens.LabelLarge
    val containerAliasColor = containerColor

    val selectedContainerColor = ColorSchemeKeyTokens.SurfaceContainerHigh
    /**
     * Read from ComponentSpecs.instance when the object is first used.
     */
    val spacing = ComponentSpecs.instance.spacingS

    val shapeToken = ShapeKeyTokens.CornerExtraLarge

    val onSurfaceColor = ColorSchemeKeyTokens.OnSurface

    /** Title text style  */
    val headlineTypographyToken = TypographyKeyTokens.HeadlineSmall
    val onSurfaceVariantColor = ColorSchemeKeyTokens.OnSurfaceVariant

    /** Subtitle text style  */
    val bodyTypographyToken = TypographyKeyTokens.BodyMedium
    val secondaryColor = ColorSchemeKeyTokens.Secondary
    /**
     * A fixed 24 dp, not a value from ComponentSpecs.
     */
    val iconSize = 24.dp
}
