/*
 * Shows a Material 3 rich tooltip anchored to some content, driven by a remembered tooltip state
 * whose initial visibility and persistence the caller can set.
 */
package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RichTooltip
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A rich tooltip anchored to [content]: [title] over [text], with an [action] below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AnchoredTooltip(
    title: String,
    text: @Composable () -> Unit,
    action: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    state: TooltipState = rememberAnchoredTooltipState(),
    content: @Composable () -> Unit,
) {
    // TooltipBox places the tooltip beside content with the rich tooltip position provider and
    // shows it as state says; modifier applies to the tooltip itself, not to the anchored content.
    TooltipBox(
        positionProvider = TooltipDefaults.rememberRichTooltipPositionProvider(),
        tooltip = {
            RichTooltip(
                modifier = modifier,
                title = { Text(text = title) },
                action = action,
                text = text,
            )
        },
        state = state,
        content = content,
    )
}

/** The state of an [AnchoredTooltip]; a persistent one stays until dismissed. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberAnchoredTooltipState(
    initialIsVisible: Boolean = false,
    isPersistent: Boolean = false,
): TooltipState = rememberTooltipState(initialIsVisible = initialIsVisible, isPersistent = isPersistent)
