package unnamed

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun BorderlessButton(
    modifier: Modifier = Modifier, theme: ButtonTheme = ButtonTheme.Companion.info(),
    enabled: Boolean = true, onClick: () -> Unit = {},
    onLongClick: (() -> Unit)? = null,
    interactionSource: InteractionSource = remember { InteractionSourceFactory.create() },
    content: @Composable MultiSelectionTopBarScope.() -> Unit
) {
    // A color set equal to ButtonColorSet.default means none was chosen, so the colors come from
    // TractorTheme; any other set is used as given.
    val buttonColors = if (theme.colors == ButtonColorSet.default) ButtonColorFactory.buttonColorSet(TractorTheme.colors) else theme.colors
    // Borderless buttons fall back to the none dimensions, while filled and outlined buttons fall
    // back to the medium ones.
    val buttonDimens = if (theme.dimensions == ButtonDimens.start) TractorTheme.dimens.noneButtonDimensions() else theme.dimensions
    // A null theme shape falls back to the theme's button shape.
    val shape = theme.shape.takeIf { it != null } ?: TractorTheme.shapes.buttonShape
    val style = ButtonStyle(buttonColors.borderlessColors(), buttonDimens, shape)
    // No elevation is passed here, so borderless buttons keep the 0.dp default.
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

@Composable
fun FilledButton(
    modifier: Modifier = Modifier, theme: ButtonTheme = ButtonTheme.Companion.info(),
    enabled: Boolean = true, onClick: () -> Unit = {},
    onLongClick: (() -> Unit)? = null,
    interactionSource: InteractionSource = remember { InteractionSourceFactory.create() },
    content: @Composable MultiSelectionTopBarScope.() -> Unit
) {
    val buttonColors = if (theme.colors == ButtonColorSet.default) ButtonColorFactory.buttonColorSet(TractorTheme.colors) else theme.colors
    val buttonDimens = if (theme.dimensions == ButtonDimens.start) TractorTheme.dimens.mediumButtonDimensions() else theme.dimensions
    val shape = theme.shape.takeIf { it != null } ?: TractorTheme.shapes.buttonShape
    // Filled labels and icons use the contrast colors so they stay readable on the interaction
    // fill.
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

@Composable
fun InternalButton(
    modifier: Modifier, style: ButtonStyle2, enabled: Boolean,
    onClick: () -> Unit, onLongClick: (() -> Unit)? = null,
    interactionSource: InteractionSource = remember { InteractionSourceFactory.create() },
    elevation: Dp = 0.dp,
    content: @Composable MultiSelectionTopBarScope.() -> Unit
) {
    // The height comes from the resolved style dimensions, and the caller's modifier is chained
    // after this size bound.
    Button(
        // only the second size bound is given; mask 1 leaves the first at its default
        modifier = SizeKt.b(Modifier, 0f, style.dimensions.height, 1, null)
            .then(modifier),
        style = style, enabled = enabled, onClick = onClick, onLongClick = onLongClick,
        interactionSource = interactionSource, elevation = elevation, content = content
    )
}

@Composable
fun OutlinedButton(
    modifier: Modifier = Modifier, theme: ButtonTheme = ButtonTheme.Companion.info(),
    background: Long = ColorUtils.defaultBackground, enabled: Boolean = true, onClick: () -> Unit = {},
    onLongClick: (() -> Unit)? = null, borderWidth: Dp = Dp.Unspecified,
    interactionSource: InteractionSource = remember { InteractionSourceFactory.create() },
    content: @Composable MultiSelectionTopBarScope.() -> Unit
) {
    val buttonColors = if (theme.colors == ButtonColorSet.default) ButtonColorFactory.buttonColorSet(TractorTheme.colors) else theme.colors
    // This is a var because the border width is copied into it below.
    var buttonDimens = if (theme.dimensions == ButtonDimens.start) TractorTheme.dimens.mediumButtonDimensions() else theme.dimensions
    val shape = theme.shape.takeIf { it != null } ?: TractorTheme.shapes.buttonShape
    // Dp.Unspecified means no width was passed, so the theme border width is used; any explicit
    // width, even 0.dp, wins. The copy keeps every other dimension.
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
 * There is no fill or stroke, so the ripple uses the label color.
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
 * resolvedSurface fills the button, and the stroke uses the interaction color.
 */
fun ButtonColorSet.outlinedColors(resolvedSurface: Long) =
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
