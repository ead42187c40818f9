/*
 * Builds a filled-style text field in two forms, one editing a plain String and one editing a
 * TextFieldValue, and hands text input to InternalTextField or InternalTextFieldValue. Each public
 * entry point copies the theme with the underline flag, wraps the value and callback in a scope
 * object, and passes a decoration lambda that goes through a private adapter to
 * FilledTextFieldDecoration. That adapter gives the label and leading icon their scopes and drops
 * the placeholder once text exists. The decoration resolves colors, paints the background, can
 * draw a focus-tinted underline, and hands off to InternalTextFieldDecoration. One
 * interactionSource is shared by the input and the decoration, so focus seen there matches the
 * real field.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.garrotia.design.compose.atom.textfield.InternalTextField
import com.garrotia.design.compose.atom.textfield.InternalTextFieldDecoration
import com.garrotia.design.compose.atom.textfield.InternalTextFieldValue

/**
 * Reading state.value during composition subscribes the caller, so a change to this Boolean
 * recomposes it.
 */
internal fun readBooleanState(state: State<Boolean>) = state.value

internal fun readColorState(state: State<Color>) = state.value

/**
 * Same read as readColorState; the decoration uses it for the background color during composition.
 */
internal fun readIndicatorColor(state: State<Color>) = state.value

// Draws the underline along the bottom edge, centred on the stroke.
internal fun DrawScope.drawUnderline(
	strokeWidth : Float,
	colorState  : State<Color>,
) {
	// The color is read inside the draw lambda, so a color change only redraws the underline and
	// does not recompose.
	val color  = readColorState(colorState)
	// drawLine centres the stroke on the line, so it is lifted by half the width to stay inside
	// bounds; e.g. height 56px and stroke 2px put the line at y=55, covering 54 to 56.
	val offset = strokeWidth / 2

	drawLine(
		color,
		Offset(0f, size.height-offset),
		Offset(size.width, size.height-offset),
		strokeWidth,
	)
}

/**
 * TextFieldValue variant, where the value carries selection and composition as well as text; the
 * label gets a ValueLabelScope and the leading icon gets a TextFieldValueScope receiver.
 */
@Composable fun FilledTextFieldValue(
	value                : TextFieldValue,
	onValueChange        : (TextFieldValue) -> Unit,
	modifier             : Modifier = Modifier,
	theme                : TextFieldTheme = TextFieldTheme.createDefault(),
	underlined           : Boolean = true,
	enabled              : Boolean = true,
	readOnly             : Boolean = false,
	textStyle            : TextStyle = TextStyle.textFieldStyle(),
	keyboardOptions      : KeyboardOptions = KeyboardOptions.Default,
	keyboardActions      : KeyboardActions = KeyboardActions.Default,
	singleLine           : Boolean = false,
	maxLines             : Int = if (singleLine) 1 else Int.MAX_VALUE,
	minLines             : Int = 1,
	visualTransformation : VisualTransformation = VisualTransformation.None,
	onTextLayout         : TextLayoutCallback = TextLayoutCallback {},
	interactionSource    : MutableInteractionSource = remember { MutableInteractionSource() },
	label                : @Composable (ValueLabelScope.() -> Unit)? = null,
	leadingIcon          : @Composable (TextFieldValueScope.() -> Unit)? = null,
	placeholder          : @Composable (() -> Unit)? = null,
	trailingIcon         : @Composable (() -> Unit)? = null,
) {
	// Only isUnderlined is overridden; the same copied theme goes to both the internal field and
	// the decoration so both agree on dimensions and colors.
	val filledTheme = theme.copy(
		isUnderlined      = underlined,
	)

	// A new scope is built on every call with the current value and callback, so the label and
	// leading icon never see a stale value.
	val scope = TextFieldValueScopeImpl(value, onValueChange)

	// The internal field calls this with its inner text field, which the decoration must place;
	// interactionSource is captured so focus drives the underline color.
	val content: @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
		FilledTextFieldInnerContentForValue(
			label             = label,
			leadingIcon       = leadingIcon,
			trailingIcon      = trailingIcon,
			theme             = filledTheme,
			textStyle         = textStyle,
			enabled           = enabled,
			interactionSource = interactionSource,
			placeholder       = placeholder,
			scope             = scope,
			innerTextField    = innerTextField,
		)
	}

	// Editing, keyboard handling and layout callbacks go to the internal field, and only the
	// decoration box is supplied from here.
	InternalTextFieldValue(
		value                = value,
		onValueChange        = onValueChange,
		modifier             = modifier,
		theme                = filledTheme,
		enabled              = enabled,
		readOnly             = readOnly,
		textStyle            = textStyle,
		keyboardOptions      = keyboardOptions,
		keyboardActions      = keyboardActions,
		singleLine           = singleLine,
		maxLines             = maxLines,
		minLines             = minLines,
		visualTransformation = visualTransformation,
		onTextLayout         = onTextLayout,
		interactionSource    = interactionSource,
		decorationBox        = content,
	)
}

/**
 * String variant of the same flow; the label gets a StringLabelScope and the leading icon gets a
 * StringConsumer receiver built from the current string.
 */
@Composable fun FilledTextField(
	value                : String,
	onValueChange        : (String) -> Unit,
	modifier             : Modifier = Modifier,
	theme                : TextFieldTheme = TextFieldTheme.createDefault(),
	underlined           : Boolean = true,
	enabled              : Boolean = true,
	readOnly             : Boolean = false,
	textStyle            : TextStyle = TextStyle.textFieldStyle(),
	keyboardOptions      : KeyboardOptions = KeyboardOptions.Default,
	keyboardActions      : KeyboardActions = KeyboardActions.Default,
	singleLine           : Boolean = false,
	maxLines             : Int = if (singleLine) 1 else Int.MAX_VALUE,
	minLines             : Int = 1,
	visualTransformation : VisualTransformation = VisualTransformation.None,
	onTextLayout         : TextLayoutCallback = TextLayoutCallback {},
	interactionSource    : MutableInteractionSource = remember { MutableInteractionSource() },
	label                : @Composable (StringLabelScope.() -> Unit)? = null,
	leadingIcon          : @Composable (StringConsumer.() -> Unit)? = null,
	placeholder          : @Composable (() -> Unit)? = null,
	trailingIcon         : @Composable (() -> Unit)? = null,
) {
	val filledTheme = theme.copy(
		isUnderlined    = underlined,
	)

	// Rebuilt each call, like the value scope, so it always holds the latest string and
	// onValueChange.
	val scope = StringConsumerImpl(value, onValueChange)

	val content: @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
		FilledTextFieldInnerContent(
			label             = label,
			leadingIcon       = leadingIcon,
			trailingIcon      = trailingIcon,
			theme             = filledTheme,
			textStyle         = textStyle,
			enabled           = enabled,
			interactionSource = interactionSource,
			placeholder       = placeholder,
			scope             = scope,
			innerTextField    = innerTextField,
		)
	}

	// Same delegation as the value variant but through InternalTextField, which works on plain
	// strings.
	InternalTextField(
		value                = value,
		onValueChange        = onValueChange,
		modifier             = modifier,
		theme                = filledTheme,
		enabled              = enabled,
		readOnly             = readOnly,
		textStyle            = textStyle,
		keyboardOptions      = keyboardOptions,
		keyboardActions      = keyboardActions,
		singleLine           = singleLine,
		maxLines             = maxLines,
		minLines             = minLines,
		visualTransformation = visualTransformation,
		onTextLayout         = onTextLayout,
		interactionSource    = interactionSource,
		decorationBox        = content,
	)
}

/**
 * Turns the scoped label and leading-icon lambdas into plain ones before calling the shared
 * decoration; a null lambda stays null, so that slot gets nothing.
 */
@Composable private fun FilledTextFieldInnerContent(
	label             : @Composable (StringLabelScope.() -> Unit)?,
	leadingIcon       : @Composable (StringConsumer.() -> Unit)?,
	trailingIcon      : @Composable (() -> Unit)?,
	theme             : TextFieldTheme,
	textStyle         : TextStyle,
	enabled           : Boolean,
	interactionSource : MutableInteractionSource,
	placeholder       : @Composable (() -> Unit)?,
	scope             : StringConsumerImpl,
	innerTextField    : @Composable () -> Unit,
) = FilledTextFieldDecoration(
	theme             = theme,
	textStyle         = textStyle,
	enabled           = enabled,
	interactionSource = interactionSource,
	innerTextField    = innerTextField,
	label             = label?.let { label ->
		{ label(StringLabelScope.from(this, scope)) }
	},
	leadingIcon       = leadingIcon?.let { leadingIcon ->
		{ leadingIcon(scope) }
	},
	trailingIcon      = trailingIcon,
	// The placeholder is only shown while the field is empty.
	placeholder       = if (scope.value.isEmpty()) placeholder else null,
)

/**
 * Counterpart for TextFieldValue; it differs only in the scope types and in checking the text
 * inside the value for emptiness.
 */
@Composable private fun FilledTextFieldInnerContentForValue(
	label             : @Composable (ValueLabelScope.() -> Unit)?,
	leadingIcon       : @Composable (TextFieldValueScope.() -> Unit)?,
	trailingIcon      : @Composable (() -> Unit)?,
	theme             : TextFieldTheme,
	textStyle         : TextStyle,
	enabled           : Boolean,
	interactionSource : MutableInteractionSource,
	placeholder       : @Composable (() -> Unit)?,
	scope             : TextFieldValueScopeImpl,
	innerTextField    : @Composable () -> Unit,
) = FilledTextFieldDecoration(
	theme             = theme,
	textStyle         = textStyle,
	enabled           = enabled,
	interactionSource = interactionSource,
	innerTextField    = innerTextField,
	label             = label?.let { label ->
		{ label(ValueLabelScope.from(this, scope)) }
	},
	leadingIcon       = leadingIcon?.let { leadingIcon ->
		{ leadingIcon(scope) }
	},
	trailingIcon      = trailingIcon,
	// The placeholder is only shown while the field is empty.
	placeholder       = if (scope.value.text.isEmpty()) placeholder else null,
)

/**
 * Public, so other filled inputs can reuse it with any InteractionSource; it only draws chrome and
 * never changes the value.
 */
@Composable fun FilledTextFieldDecoration(
	theme             : TextFieldTheme,
	textStyle         : TextStyle,
	enabled           : Boolean,
	interactionSource : InteractionSource,
	innerTextField    : @Composable () -> Unit,
	label             : @Composable (LabelScope.() -> Unit)? = null,
	leadingIcon       : @Composable (() -> Unit)? = null,
	trailingIcon      : @Composable (() -> Unit)? = null,
	placeholder       : @Composable (() -> Unit)? = null,
) {
	// Unspecified theme colors fall back to the filled palette.
	val colors = theme
		.colors
		.let {
			// Colors equal to the Unspecified sentinel are replaced with FilledColors built from
			// the current design palette; any other colors are used as given.
			if (it == TextFieldColors.Unspecified) {
				FilledColors(DesignTheme.colors)
			} else {
				it
			}
		}

	// The returned State is read during composition when the modifier is built, so an enabled or
	// interaction change recomposes with the new background.
	val indicatorColor = colors.backgroundColor(
		enabled           = enabled,
		interactionSource = interactionSource,
	)

	// The modifier is built with a local var so the underline drawing is chained on only when the
	// theme asks for it.
	val modifier = run {
		var modifier = Modifier
			.background(readIndicatorColor(indicatorColor))

		if (theme.isUnderlined) {
			// Converts the theme's underline thickness to pixels with the current density; e.g.
			// 2.dp at density 2.75 gives 5.5px.
			val strokeWidth = with(LocalDensity.current) { theme.dimensions.underlineThickness.toPx() }

			// The focus state is read during composition, so gaining or losing focus recomposes
			// and asks for a fresh underline color.
			val colorState = colors.underlineColor(
				enabled = enabled,
				focused = readBooleanState(interactionSource.collectIsFocusedAsState()),
			)

			// drawBehind paints before the content, so the underline sits beneath the text and
			// icons on top of the background.
			modifier = modifier.drawBehind {
				drawUnderline(
					strokeWidth = strokeWidth,
					colorState  = colorState,
				)
			}
		}

		modifier
	}

	// Layout of the label, placeholder, icons and inner field is left to
	// InternalTextFieldDecoration; this function only supplies the background and underline
	// modifier.
	InternalTextFieldDecoration(
		theme             = theme,
		textStyle         = textStyle,
		enabled           = enabled,
		modifier          = modifier,
		label             = label,
		placeholder       = placeholder,
		leadingIcon       = leadingIcon,
		trailingIcon      = trailingIcon,
		innerTextField    = innerTextField,
	)
}
