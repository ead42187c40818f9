/*
 * Renders a checkbox by delegating to CompoundButton, with checked passed as selected. Colors and
 * the click indication come from the style, the shape comes from the theme, and the checkmark
 * painter is drawn as the icon.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

@Composable
fun Checkbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = CheckboxDefaults.styles.primary(),
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    iconGlyph: Painter = painterResource(R.drawable.checkmark),
) {
    // Modifier.then(modifier) on the empty Modifier yields the caller's chain. The indication is
    // always built with checked = false and treats the background as opaque only when its alpha is
    // at least 1.
    CompoundButton(
        selected = checked,
        onSelectionChange = onCheckedChange,
        modifier = Modifier.then(modifier),
        colors = compoundButtonColors(style),
        enabled = enabled,
        interactionSource = interactionSource,
        shape = TractorTheme.shapes.checkbox,
        indication = rememberClickIndication(
            checked = false,
            background = style.colors.backgroundColor(enabled),
            opaqueContent = style.colors.backgroundColor(enabled).alpha >= 1f,
        ),
    ) {
        // The icon has an empty contentDescription, and its tint is the style's icon color for the
        // current enabled state.
        Icon(
            iconGlyph,
            tint = IconTint(style.colors.iconColor(enabled)),
            contentDescription = "",
        )
    }
}
