/*
 * Picks an icon color during composition: the first candidate lambda that yields a specified color
 * wins, otherwise the scope's content color if specified, otherwise a theme icon color chosen by
 * preferDark.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified

@Composable
fun getIconColor(
    preferDark: Boolean,
    vararg candidates: () -> Color
): Color {
    // The sequence is lazy, so candidates are called in order and none after the first specified
    // color runs.
    val candidateColor = candidates
        .asSequence()
        .map { it() }
        .firstOrNull { it.isSpecified }

    if (candidateColor != null) {
        return candidateColor
    }

    // Fall back to the scope's content color, then to the theme's icon colors.
    return when {
        TractorScope.content().color.isSpecified -> TractorScope.content().color
        preferDark -> TractorTheme.colors.icon.defaultColor
        else -> TractorTheme.colors.icon.disabled
    }
}

@Composable
fun getIconColor(vararg candidates: () -> Color): Color =
    getIconColor(preferDark = true, *candidates)
