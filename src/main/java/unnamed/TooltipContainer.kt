/*
 * Wraps content in Material 3's tooltip box with a plain tooltip; the caller's state decides when
 * it shows and hides.
 */
package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable

/** Shows [text] in a plain tooltip over [content] while [state] is visible. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TooltipContainer(
    text: String,
    state: TooltipState,
    content: @Composable () -> Unit,
) {
    // The plain position provider places the tooltip next to its anchor, and the text is drawn
    // through PlainText.
    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = { PlainTooltip { PlainText(text = text) } },
        state = state,
        content = content,
    )
}
