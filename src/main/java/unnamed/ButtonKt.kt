/*
 * Three public button variants resolve a ButtonTheme into a ButtonStyle and hand it to
 * InternalButton, which adds a minimum height and forwards everything to Button. Each variant
 * replaces Default colours and dimensions, or a null shape, with values from TractorTheme before
 * building the style. The ButtonColorSet extensions at the end map colour roles onto ButtonColors
 * for each variant. Only the borderless variant passes no elevation, so it gets InternalButton's
 * 0.dp.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Renders a button with no fill or stroke, sized by the theme's "none" button dimensions unless
 * the theme supplies its own.
 */
@Composable
fun BorderlessButton(
    modifier: Modifier = Modifier, theme: ButtonTheme = ButtonTheme.Info,
    enabled: Boolean = true, onClick: () -> Unit = {},
    onLongClick: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable MultiSelectionTopBarScope.() -> Unit
) {
    // A Default colour set is swapped for one built from the current TractorTheme colours, so the
    // result follows the active theme.
    val buttonColors = if (theme.colors == ButtonColorSet.Default) ButtonColorFactory.buttonColorSet(TractorTheme.colors) else theme.colors
    val buttonDimens = if (theme.dimensions == ButtonDimens.Default) TractorTheme.dimens.noneButtonDimensions() else theme.dimensions
    // A null theme shape falls back to the shared theme button shape.
    val shape = theme.shape.takeIf { it != null } ?: TractorTheme.shapes.buttonShape
    val style = ButtonStyle(buttonColors.borderlessColors(), buttonDimens, shape)
    InternalButton(
        modifier = modifier,
        style = style,
        enabled = enabled,
        onClick = onClick,
        onLongClick = onLongClick,
        interactionSource = interactionSource,
        content = content,
    )
}

/**
 * Renders a button filled with the interaction colour, using medium dimensions by default and
 * passing their elevation through.
 */
@Composable
fun FilledButton(
    modifier: Modifier = Modifier, theme: ButtonTheme = ButtonTheme.Info,
    enabled: Boolean = true, onClick: () -> Unit = {},
    onLongClick: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable MultiSelectionTopBarScope.() -> Unit
) {
    val buttonColors = if (theme.colors == ButtonColorSet.Default) ButtonColorFactory.buttonColorSet(TractorTheme.colors) else theme.colors
    val buttonDimens = if (theme.dimensions == ButtonDimens.Default) TractorTheme.dimens.mediumButtonDimensions() else theme.dimensions
    val shape = theme.shape.takeIf { it != null } ?: TractorTheme.shapes.buttonShape
    val style = ButtonStyle(buttonColors.filledColors(), buttonDimens, shape)
    InternalButton(
        modifier = modifier,
        style = style,
        enabled = enabled,
        onClick = onClick,
        onLongClick = onLongClick,
        interactionSource = interactionSource,
        elevation = buttonDimens.elevation,
        content = content
    )
}

/**
 * Shared end point of every variant: the style's dimensions size gives the minimum height, and the
 * elevation defaults to 0.dp when a caller omits it.
 */
@Composable
fun InternalButton(
    modifier: Modifier, style: ButtonStyle, enabled: Boolean,
    onClick: () -> Unit, onLongClick: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: Dp = 0.dp,
    content: @Composable MultiSelectionTopBarScope.() -> Unit
) {
    // The caller's modifier is chained after the minimum height, so its own size modifiers are
    // applied later in the chain.
    Button(
        // only the height bound is given; the width keeps its default
        modifier = Modifier.defaultMinSize(minHeight = style.dimensions.size)
            .then(modifier),
        style = style, enabled = enabled, onClick = onClick, onLongClick = onLongClick,
        interactionSource = interactionSource, elevation = elevation, content = content
    )
}

/**
 * Renders a stroked button whose fill is the given background, which defaults to the theme's
 * primary surface.
 */
@Composable
fun OutlinedButton(
    modifier: Modifier = Modifier, theme: ButtonTheme = ButtonTheme.Info,
    background: Color = TractorTheme.colors.surface.primary, enabled: Boolean = true, onClick: () -> Unit = {},
    onLongClick: (() -> Unit)? = null, borderWidth: Dp = Dp.Unspecified,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable MultiSelectionTopBarScope.() -> Unit
) {
    val buttonColors = if (theme.colors == ButtonColorSet.Default) ButtonColorFactory.buttonColorSet(TractorTheme.colors) else theme.colors
    // Declared with var because the border width is written back into it below.
    var buttonDimens = if (theme.dimensions == ButtonDimens.Default) TractorTheme.dimens.mediumButtonDimensions() else theme.dimensions
    val shape = theme.shape.takeIf { it != null } ?: TractorTheme.shapes.buttonShape
    // Dp.Unspecified means "not set": passing 2.dp gives a 2.dp border, otherwise the theme border
    // width is used, replacing any border width that came with the theme's own dimensions.
    buttonDimens = buttonDimens.copy(
        borderWidth = if (borderWidth != Dp.Unspecified) borderWidth else TractorTheme.dimens.border.width
    )
    val style = ButtonStyle(buttonColors.outlinedColors(background), buttonDimens, shape)
    InternalButton(
        modifier = modifier,
        style = style,
        enabled = enabled,
        onClick = onClick,
        onLongClick = onLongClick,
        interactionSource = interactionSource,
        elevation = buttonDimens.elevation,
        content = content
    )
}

/**
 * Sets no fill or stroke colours; the label, icon and ripple all use the interaction label colour.
 */
fun ButtonColorSet.borderlessColors() : ButtonColors =
    ButtonColors(
        defaultLabelColor = interactionLabel,
        defaultDisabledLabelColor = interactionDisabledText,
        defaultIconColor = interactionLabel,
        defaultDisabledIconColor = interactionDisabledIcon,
        defaultRippleColor = interactionLabel,
        rippleAlgorithme = ripple
    )

/**
 * Label and icon use the contrast roles so they stay readable on the interaction fill, which dims
 * to interactionDisabled when disabled.
 */
fun ButtonColorSet.filledColors() = ButtonColors(
    defaultLabelColor = interactionContrastLabel,
    defaultDisabledLabelColor = interactionDisabledText,
    defaultIconColor = interactionContrastIcon,
    defaultDisabledIconColor = interactionDisabledIcon,
    defaultFillColor = interaction,
    defaultDisabledFillColor = interactionDisabled,
    defaultRippleColor = interaction,
    rippleAlgorithme = ripple
)

/**
 * The fill comes from the caller rather than the colour set, while the stroke follows the
 * interaction colour and its disabled form.
 */
fun ButtonColorSet.outlinedColors(resolvedSurface: Color) =
    ButtonColors(
        defaultLabelColor = interactionLabel,
        defaultDisabledLabelColor = interactionDisabledText,
        defaultIconColor = interactionLabel,
        defaultDisabledIconColor = interactionDisabledIcon,
        defaultFillColor = resolvedSurface,
        defaultStrokeColor = interaction,
        defaultDisabledStrokeColor = interactionDisabled,
        defaultRippleColor = interaction,
        rippleAlgorithme = ripple
    )
