package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A filled button of the medium size with a text label, as wide as its parent unless
 * [fillMaxWidth] is false.
 */
@Composable
fun MediumButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    fillMaxWidth: Boolean = true,
) {
    FilledButton(
        modifier = if (fillMaxWidth) modifier.fillMaxWidth() else modifier,
        onClick = onClick,
    ) {
        Text(text = text)
    }
}
