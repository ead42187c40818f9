/*
 * Supplies default colors, elevations, shape and borders for elevated and plain suggestion chips,
 * taking the values from ChipTokens2 and, for some disabled alphas, from FilterChipTokens.
 * Elevated chip colors are built once per ColorScheme and stored on it, so later composables reuse
 * that instance. The elevation and border builders only package their parameters, which lets
 * callers override any single value.
 */
package unnamed

import androidx.compose.material3.ChipElevation
import androidx.compose.material3.defaultSuggestionChipColors
import androidx.compose.material3.fromToken
import androidx.compose.material3.value
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

object SuggestionChipDefaults {
    /**
     * Both values are computed once, when the object is first accessed, and not on each
     * composition.
     */
    val defaultElevation: Dp = ChipTokens2.defaultElevation()

    val secondarySize: Dp = ChipTokens2.secondarySize()

    @Composable
    fun elevatedSuggestionChipColors(): ChipColors =
        MaterialTheme.colorScheme.defaultElevatedSuggestionChipColors

    /**
     * Each state's elevation defaults to its own token. ChipElevation takes them in the order
     * default, pressed, focus, hover, dragged, disabled.
     */
    @Composable
    fun elevatedSuggestionChipElevation(
        defaultElevation: Dp = ChipTokens2.restingElevation(),
        pressedElevation: Dp = ChipTokens2.pressedElevation(),
        focusElevation: Dp = ChipTokens2.focusElevation(),
        hoverElevation: Dp = ChipTokens2.hoverElevation(),
        draggedElevation: Dp = ChipTokens2.draggedElevation(),
        disabledElevation: Dp = ChipTokens2.disabledElevation(),
    ): ChipElevation =
        ChipElevation(
            defaultElevation,
            pressedElevation,
            focusElevation,
            hoverElevation,
            draggedElevation,
            disabledElevation
        )

    /**
     * The first read builds ChipColors from theme tokens and stores it in
     * cachedElevatedSuggestionChipColors. Later reads on the same scheme return that stored
     * instance without rebuilding it.
     */
    val ColorScheme.defaultElevatedSuggestionChipColors: ChipColors
        get() {
            // Disabled container and label colors are the token color with an alpha taken from the
            // token opacities. The trailing icon is transparent in both the enabled and disabled
            // states.
            return cachedElevatedSuggestionChipColors ?: ChipColors(
                containerColor = fromToken(ChipTokens2.containerColor),
                labelColor = fromToken(ChipTokens2.labelColor),
                leadingIconContentColor = fromToken(ChipTokens2.leadingIconColor),
                trailingIconContentColor = Color.Transparent,
                disabledContainerColor = fromToken(ChipTokens2.disabledContainerColor).copy(
                    alpha = FilterChipTokens.instance.disabledContainerAlpha
                ),
                disabledLabelColor = fromToken(ChipTokens2.disabledLabelColor).copy(
                    alpha = ChipTokens2.disabledLabelOpacity
                ),
                disabledLeadingIconContentColor = fromToken(FilterChipTokens.instance.shape).copy(
                    alpha = FilterChipTokens.instance.contentColor
                ),
                disabledTrailingIconContentColor = Color.Transparent
            ).also {
                cachedElevatedSuggestionChipColors = it
            }
        }

    @Composable
    fun suggestionChipColors(): ChipColors = MaterialTheme.colorScheme.defaultSuggestionChipColors

    /**
     * Pressed, focus, hover and disabled elevations default to defaultElevation, so overriding
     * only that value changes all of them. Dragged is the exception and keeps its own token.
     */
    @Composable
    fun suggestionChipElevation(
        defaultElevation: Dp = ChipTokens2.defaultSuggestionElevation,
        pressedElevation: Dp = defaultElevation,
        focusElevation: Dp = defaultElevation,
        hoverElevation: Dp = defaultElevation,
        draggedElevation: Dp = ChipTokens2.draggedElevation(),
        disabledElevation: Dp = defaultElevation,
    ): ChipElevation =
        ChipElevation(
            defaultElevation,
            pressedElevation,
            focusElevation,
            hoverElevation,
            draggedElevation,
            disabledElevation
        )

    @Composable
    fun getShape(): ShapeOutlineProvider = ChipTokens2.shapeToken.value

    /**
     * Returns a border that holds both colors and leaves the enabled or disabled choice to its
     * consumer. suggestionChipBorderByState instead picks one color before building the stroke.
     */
    @ChipApiMarker
    @Composable
    fun suggestionChipBorder(
        enabledColor: Color = ChipTokens2.enabledBorderColor.value,
        disabledColor: Color = ChipTokens2.disabledBorderColor.value.copy(
            alpha = ChipTokens2.disabledBorderOpacity
        ),
        width: Dp = ChipTokens2.borderWidth
    ): ChipBorder =
        ChipBorder(
            borderColor = enabledColor,
            disabledBorderColor = disabledColor,
            borderWidth = width
        )

    /**
     * The default disabled color is the disabled border token with its opacity applied. For
     * example, enabled = false yields a stroke of the given width in that faded color.
     */
    @Composable
    fun suggestionChipBorderByState(
        enabled: Boolean,
        enabledColor: Color = ChipTokens2.enabledBorderColor.value,
        disabledColor: Color = ChipTokens2.disabledBorderColor.value.copy(
            alpha = ChipTokens2.disabledBorderOpacity
        ),
        width: Dp = ChipTokens2.borderWidth
    ): BorderStroke {
        val color = if (enabled) {
            enabledColor
        } else {
            disabledColor
        }
        return BorderKt.borderStroke(width, color)
    }


}
