/*
 * Exposes the Material color scheme token used for scrims.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens

/** Scrim color token. */
internal object ScrimColors {
    val scrimColor = ColorSchemeKeyTokens.Scrim
}
