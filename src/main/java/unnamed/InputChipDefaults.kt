package unnamed

import androidx.compose.material3.SelectableChipElevation
import androidx.compose.material3.fromToken
import androidx.compose.material3.value
import androidx.compose.runtime.Composable

/** Defaults used in [InputChip]. */
object InputChipDefaults {
    /** Default shape of an input chip */
    val shape: Shape
        /**
         * Composable getter, so it can only be read during composition, where the shape token
         * resolves to a Shape.
         */
        @Composable get() = InputChipTokens.ContainerShape.value

    val ChipHeight = InputChipTokens.ChipHeight

    val ChipIconSize = InputChipTokens.ChipIconSize

    val ChipDragElevation = InputChipTokens.ChipDragElevation

    /**
     * Creates a [SelectableChipColors] with the default input chip colors.
     */
    @Composable
    fun inputChipColors() = MaterialTheme.colorScheme.defaultInputChipColors

    /** Default input chip colors of this color scheme, cached on first use. */
    val ColorScheme.defaultInputChipColors: SelectableChipColors
        get() {
            // The first read builds the colors and stores them in cachedInputChipColors. While
            // that holds a value, it is returned as is and no token is read again. Disabled label
            // and icon colors get alpha 0.38 and the disabled selected container gets 0.12; the
            // unselected and disabled containers are transparent.
            return cachedInputChipColors ?: SelectableChipColors(
                Color.Transparent,
                fromToken(InputChipTokens.UnselectedLabelTextColor),
                fromToken(InputChipTokens.UnselectedLeadingIconColor),
                fromToken(InputChipTokens.UnselectedTrailingIconColor),
                Color.Transparent,
                fromToken(InputChipTokens.DisabledLabelTextColor).copy(alpha = 0.38f),
                fromToken(InputChipTokens.DisabledLeadingIconColor).copy(alpha = 0.38f),
                fromToken(InputChipTokens.DisabledTrailingIconColor).copy(
                    alpha = 0.38f
                ),
                fromToken(InputChipTokens.SelectedContainerColor),
                fromToken(InputChipTokens.DisabledSelectedContainerColor).copy(
                    alpha = 0.12f
                ),
                fromToken(InputChipTokens.SelectedLabelTextColor),
                fromToken(InputChipTokens.SelectedLeadingIconColor),
                fromToken(InputChipTokens.SelectedTrailingIconColor),
            ).also {
                // The value is stored only after every token has resolved, so a failing lookup
                // leaves nothing cached.
                cachedInputChipColors = it
            }
        }

    /**
     * Creates a [SelectableChipElevation] for an [InputChip].
     *
     * @param elevation the elevation used when the [InputChip] has no other [Interaction]s
     * @param pressedElevation the elevation used when the [InputChip] is pressed.
     * @param focusedElevation the elevation used when the [InputChip] is focused.
     * @param hoveredElevation the elevation used when the [InputChip] is hovered.
     * @param draggedElevation the elevation used when the [InputChip] is dragged.
     * @param disabledElevation the elevation used when the [InputChip] is not enabled.
     */
    @Composable
    fun inputChipElevation(
        elevation: Dp = InputChipTokens.ContainerElevation,
        pressedElevation: Dp = elevation,
        focusedElevation: Dp = elevation,
        hoveredElevation: Dp = elevation,
        draggedElevation: Dp = InputChipTokens.DraggedContainerElevation,
        disabledElevation: Dp = elevation,
    ): SelectableChipElevation =
        SelectableChipElevation(
            elevation = elevation,
            pressedElevation = pressedElevation,
            focusedElevation = focusedElevation,
            hoveredElevation = hoveredElevation,
            draggedElevation = draggedElevation,
            disabledElevation = disabledElevation,
        )

    /**
     * Create a border stroke for an [InputChip] with the given parameters and default values.
     *
     * @param enabled whether or not the chip is enabled
     * @param selected whether or not the chip is selected; a selected chip uses
     * [selectedBorderWidth], any other chip [borderWidth]
     * @param borderColor the color of the border when the chip is enabled and not selected
     * @param selectedBorderColor the color of the border when the chip is enabled and selected
     * @param disabledBorderColor the color of the border when the chip is disabled and not selected
     * @param disabledSelectedBorderColor the color of the border when the chip is disabled and
     * selected
     * @param borderWidth the width of the border when the chip is not selected
     * @param selectedBorderWidth the width of the border when the chip is selected
     */
    @Composable
    fun inputChipBorder(
        enabled: Boolean,
        selected: Boolean,
        borderColor: Color = InputChipTokens.UnselectedOutlineColor.value,
        selectedBorderColor: Color = Color.Transparent,
        disabledBorderColor: Color = InputChipTokens.DisabledUnselectedOutlineColor.value
            .copy(alpha = 0.12f),
        disabledSelectedBorderColor: Color = Color.Transparent,
        borderWidth: Dp = InputChipTokens.UnselectedOutlineWidth,
        selectedBorderWidth: Dp = InputChipTokens.SelectedOutlineWidth
    ): BorderStroke {
        // Enabled chips choose between the selected and unselected colors. Disabled chips choose
        // between the two disabled colors. By default both selected variants are transparent.
        val color =
            if (enabled) {
                if (selected) selectedBorderColor else borderColor
            } else {
                if (selected) {
                    disabledSelectedBorderColor
                } else {
                    disabledBorderColor
                }
            }
        // Width depends only on selected, so a disabled selected chip still uses
        // selectedBorderWidth.
        return BorderStroke(if (selected) selectedBorderWidth else borderWidth, color)
    }
}
