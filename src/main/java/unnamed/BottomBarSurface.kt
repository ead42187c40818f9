package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The surface under a bottom navigation bar: full width, the theme's primary surface colour, kept
 * above the system navigation bar.
 */
@Composable
fun BottomBarSurface(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(TractorTheme.colors.surface.primary)
            .navigationBarsPadding(),
    ) {
        content()
    }
}
