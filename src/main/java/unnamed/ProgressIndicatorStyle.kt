package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse

/** The colour of a progress indicator: the theme's primary icon colour unless another is given. */
class ProgressIndicatorStyle(private val indicator: Color = Color.Unspecified) {
    @Composable
    fun color(): Color = indicator.takeOrElse { TractorTheme.colors.icon.primary }
}
