package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The label above (or below) a section of a list: [content] drawn in [color] with the label text style.
 */
@Composable
fun SectionLabel(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = TractorTheme.colors.text.secondary,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = TractorTheme.dimens.spacing.medium, vertical = TractorTheme.dimens.spacing.small),
    ) {
        CompositionLocalProvider(LocalContentColor provides color, LocalTextStyle provides TractorTheme.typography.label) {
            content()
        }
    }
}
