package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * Holds no checked state, so what is drawn always follows checked. The default interactionSource
 * is remembered, so one instance survives recomposition.
 */
@Composable
fun Checkbox(
    checked: Boolean,
    onChecked: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = CheckboxDefaults.styles.primary(),
    enabled: Boolean = true,
    interactionSource: InteractionSource = remember { createInteractionSource() },
    iconGlyph: Painter = painterResource(DesignDrawables.checkmark),
) {
    // The indication is built with checked = false in both states, so press feedback does not vary
    // with checked.
    CompoundButton(
        selected = checked,
        onSelectionChange = onChecked,
        modifier = Modifier.then(modifier),
        colors = compoundButtonColors(style),
        enabled = enabled,
        interactionSource = interactionSource,
        shape = TractorTheme.shapes.checkbox,
        indication = rememberClickIndication(
            checked = false,
            background = style.container.background,
            opaqueContent = style.content.opaque,
        ),
    ) {
        Icon(
            iconGlyph,
            color = IconDefaults(
                style.content.icon.color,
                style.content.icon.disabledColor,
            ),
            isEnabled = enabled,
            description = "",
        )
    }
}
