/*
 * Fixed design values for modal sheets: color roles, typography, shape, spacing and sizes in dp.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.material3.tokens.TypographyKeyTokens
import androidx.compose.ui.unit.dp

object ModalSheetTokens {
	val containerColor = ColorSchemeKeyTokens.Surface
	val spacingNone = Spacing.spacingNone
	val headerHeight = 64.dp
	val shape = ShapeKeyTokens.CornerNone
	val titleColor = ColorSchemeKeyTokens.OnSurface
	val titleTypography = TypographyKeyTokens.TitleLarge
	/**
	 * Reads titleColor, so it must stay below it; object properties initialize top to bottom.
	 */
	val iconColor = ModalSheetTokens.titleColor
	val iconSize = 24.dp
	val surfaceContainerColor = ColorSchemeKeyTokens.SurfaceContainer
	val spacingXs = Spacing.spacingXs
	val actionColor = ColorSchemeKeyTokens.OnSurfaceVariant
	val actionIconSize = 24.dp
}
