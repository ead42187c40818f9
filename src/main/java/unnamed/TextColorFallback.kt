package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/**
 * Yields the first specified value from [candidates], else the current text style color if specified,
 * else the theme's primary text color.
 */
@Composable
internal fun getTextColor(vararg candidates: () -> Color): Color = candidates
    .asSequence()
    .map(remember { ColorValueSelector })
    .firstOrNull { it != Color.Unspecified }
    ?: if (ContentTextStyle.current.color != Color.Unspecified) {
        // Reached only when there are no candidates or every candidate returns Color.Unspecified.
        ContentTextStyle.current.color
    } else {
        // Theme default used when the style color is also unspecified.
        TractorTheme.colors.text.primary
    }
