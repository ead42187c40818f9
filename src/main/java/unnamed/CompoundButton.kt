package unnamed

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * A two-state button: filled and bordered after [colors] for its state, toggled by a click, showing
 * [content] only while selected.
 */
@Composable
fun CompoundButton(
    selected: Boolean,
    onSelectionChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    colors: CheckboxColors,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource,
    shape: Shape,
    indication: Indication?,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier
            .clip(shape)
            .background(colors.containerColor(selected, enabled), shape)
            .border(2.dp, colors.borderColor(selected, enabled), shape)
            .toggleable(selected, interactionSource, indication, enabled, Role.Checkbox, onSelectionChange),
        contentAlignment = Alignment.Center,
    ) {
        if (selected) content()
    }
}

/**
 * Press feedback for a button drawn on [background]: on a checked or opaque fill the ripple takes
 * black or white after the fill's lightness, elsewhere the theme's ripple colour.
 */
@Composable
fun rememberClickIndication(checked: Boolean, background: Color, opaqueContent: Boolean): Indication {
    val onFill = (checked || opaqueContent) && background.isSpecified
    val color = if (onFill) {
        if (background.luminance() > 0.5f) Color.Black else Color.White
    } else {
        TractorTheme.colors.ripple.info
    }
    return ripple(bounded = true, color = color)
}
