/*
 * Builds a circular selectable control by delegating to CompoundButton and drawing the given
 * painter as its content. The colors come from the style. The click indication gets the enabled
 * background color and a flag that is true only when that color's alpha is at least 1, meaning
 * fully opaque.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/**
 * A radio control: CompoundButton with a circle shape, its colors and press indication taken from
 * style, as Checkbox does.
 */
@Composable
fun RadioButton(
	selected: Boolean, onClick: (Boolean) -> Unit, modifier: Modifier = Modifier, style: ButtonStyle =
		CheckboxDefaults.styles.primary(), enabled: Boolean = true, interactionSource: MutableInteractionSource = remember {
		// Remembered, so the default source lasts across recompositions unless the caller passes
		// its own.
		MutableInteractionSource()
	}, painter: Painter = painterResource(R.drawable.radio_button_selected)
) = CompoundButton(
	selected,
	onClick,
	Modifier.then(modifier),
	compoundButtonColors(style),
	enabled,
	interactionSource,
	TractorTheme.shapes.circle,
	rememberClickIndication(false, style.colors.backgroundColor(enabled), style.colors.backgroundColor(enabled).alpha >= 1f)
) {
	// The icon is tinted with the style's icon color for the current enabled state.
	Icon(
		painter,
		tint = IconTint(style.colors.iconColor(enabled)),
		contentDescription = ""
	)
}
