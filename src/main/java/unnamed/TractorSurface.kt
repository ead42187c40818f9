package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A plain surface in the theme's primary surface colour that holds [content].
 */
@Composable
fun TractorSurface(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier.background(TractorTheme.colors.surface.primary)) {
        content()
    }
}
