package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * A CoroutineButton-style radio control: CompoundButton with a circle shape, with colors, ripple
 * radius and ripple color taken from style.
 */
@Composable
fun RadioButton(
	selected: Boolean, onClick: (Boolean) -> Unit, modifier: Modifier = Modifier, style: ButtonStyle3 =
		AvatarOwner.styles().radioButton(), enabled: Boolean = true, interactionSource: InteractionTracker = remember {
		// remember keeps one interaction source across recompositions instead of creating a new
		// one each time.
		InteractionSourceFactory.create()
	}, painter: Painter = PainterResources.painterResource(drawables.radio_button)
) = CompoundButton(
	selected,
	onClick,
	Modifier.then(modifier),
	StyleColors.of(style),
	enabled,
	interactionSource,
	ButtonShapes.circle(),
	ripple(false, style.sizes().rippleRadius(), style.colors().rippleColor())
) {
	// The icon color follows enabled, picking the style's enabled or disabled icon color.
	IconComposable.icon(
		painter,
		colors = IconDefaults(style.colors().getIcon().enabledColor(), style.colors().getIcon().disabledColor()),
		enabled = enabled,
		contentDescription = ""
	)
}
