package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

/** A full-width rounded card filled with the avatar's background colour. */
@Composable
fun Card(modifier: Modifier = Modifier, avatar: AvatarData, content: @Composable () -> Unit) {
    Box(
        modifier = modifier
            .padding(TractorTheme.dimens.spacing.xs)
            .fillMaxWidth()
            .clip(TractorTheme.shapes.medium)
            .background(avatar.bgColor, TractorTheme.shapes.medium)
    ) {
        content()
    }
}

/** A card of the given shape and fill, clipped to its shape (a timeline bubble). */
@Composable
fun Card(modifier: Modifier = Modifier, style: BubbleStyle, content: @Composable () -> Unit) {
    Box(modifier = modifier.clip(style.shape).background(style.backgroundColor, style.shape)) {
        content()
    }
}
