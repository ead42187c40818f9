package unnamed

import androidx.compose.material3.ChipElevation
import androidx.compose.material3.fromToken
import androidx.compose.material3.value
import androidx.compose.runtime.Composable

/**
 * Defaults for flat and elevated assist chips. For the flat chip, pressed, focused, hovered and
 * disabled elevation all fall back to defaultElevation. Overriding defaultElevation therefore
 * moves those states with it, while dragged keeps its own token. The color functions below cache
 * their result per ColorScheme.
 */
object AssistChipDefaults {
  /** Default height for an [AssistChip]. */
  val Height: Dp = ChipTokens.ContainerHeight

  /** Default size for the [AssistChip] leading icon. */
  val IconSize = ChipTokens.DraggedIconSize

  /** Default shape for an [AssistChip]. */
  val shape: Shape @Composable get() = ChipTokens.ContainerShape.value

  /** Creates a [ChipColors] that represents the default container, and content colors used in an
   * [AssistChip].
   */
  @Composable
  fun assistChipColors(): ChipColors =
    defaultAssistChipColors(MaterialTheme.colorScheme)

  /** Creates an [ChipElevation] that represents the elevation of an [AssistChip] in different states.
   *
   * @param defaultElevation the elevation to use when the [AssistChip] is enabled, and has no
   * other [Interaction]s.
   * @param pressedElevation the elevation to use when the [AssistChip] is enabled and
   * is pressed.
   * @param focusedElevation the elevation to use when the [AssistChip] is enabled and is focused.
   * @param hoveredElevation the elevation to use when the [AssistChip] is enabled and is hovered.
   * @param draggedElevation the elevation to use when the [AssistChip] is enabled and is dragged.
   * @param disabledElevation the elevation to use when the [AssistChip] is not enabled.
   */
  @Composable
  fun assistChipElevation(
    defaultElevation: Dp = ChipTokens.FlatContainerElevation,
    pressedElevation: Dp = defaultElevation,
    focusedElevation: Dp = defaultElevation,
    hoveredElevation: Dp = defaultElevation,
    draggedElevation: Dp = ChipTokens.PressedContainerElevation,
    disabledElevation: Dp = defaultElevation
  ): ChipElevation =
    ChipElevation(
      defaultElevation,
      pressedElevation,
      focusedElevation,
      hoveredElevation,
      draggedElevation,
      disabledElevation
    )

  /** Creates an [ChipBorder] that represents the border stroke of an [AssistChip] in different states.
   *
   * @param enabledBorderColor the color to use for the [AssistChip]'s border stroke when
   * the [AssistChip] is enabled.
   * @param disabledBorderColor the color to use for the [AssistChip]'s border stroke when
   * the [AssistChip] is disabled.
   * @param borderWidth the width that would be used for the [AssistChip]'s border stroke.
   */
  @Composable
  fun assistChipBorder(
    enabledBorderColor: Color = ChipTokens.FlatOutlineColor
      .value,
    disabledBorderColor: Color = ChipTokens.FlatDisabledOutlineColor
      .value
      .copy(alpha = ChipTokens.FlatDisabledOutlineOpacity),
    borderWidth: Dp = ChipTokens.FlatOutlineWidth
  ) = ChipBorder(
    enabledBorderColor = enabledBorderColor,
    disabledBorderColor = disabledBorderColor,
    borderWidth = borderWidth
  )

  /** Creates an [BorderStroke] that represents the border's stroke used in an [AssistChip].
   *
   * @param enabled whether the [AssistChip] is enabled.
   * @param enabledBorderColor the color to use for the [AssistChip]'s border stroke when
   * the [AssistChip] is enabled.
   * @param disabledBorderColor the color to use for the [AssistChip]'s border stroke when
   * the [AssistChip] is disabled.
   * @param borderWidth the width that would be used for the [AssistChip]'s border stroke.
   */
  @Composable
  fun assistChipBorder(
    enabled: Boolean,
    enabledBorderColor: Color = ChipTokens.FlatOutlineColor
      .value,
    disabledBorderColor: Color = ChipTokens.FlatDisabledOutlineColor
      .value
      .copy(alpha = ChipTokens.FlatDisabledOutlineOpacity),
    borderWidth: Dp = ChipTokens.FlatOutlineWidth
  ): BorderStroke {
    // Picks one color from the enabled flag. Unlike the ChipBorder overload, the state is resolved
    // here, so the stroke holds a single color.
    return BorderStroke(
      width = borderWidth,
      color = if (!enabled) disabledBorderColor else enabledBorderColor
    )
  }

  /** Creates a [ChipColors] that represents the default container, and content colors used in an
   * [ElevatedAssistChip].
   */
  @Composable
  fun elevatedAssistChipColors(): ChipColors =
    defaultElevatedAssistChipColors(MaterialTheme.colorScheme)

  /** Creates an [ChipElevation] that represents the elevation of an [ElevatedAssistChip] in different states.
   *
   * @param defaultElevation the elevation to use when the [ElevatedAssistChip] is enabled,
   * and has no other [Interaction]s.
   * @param pressedElevation the elevation to use when the [ElevatedAssistChip] is enabled
   * and is pressed.
   * @param focusedElevation the elevation to use when the [ElevatedAssistChip] is enabled
   * and is focused.
   * @param hoveredElevation the elevation to use when the [ElevatedAssistChip] is enabled
   * and is hovered.
   * @param draggedElevation the elevation to use when the [ElevatedAssistChip] is enabled
   * and is dragged.
   * @param disabledElevation the elevation to use when the [ElevatedAssistChip] is not
   * enabled.
   */
  @Composable
  fun elevatedAssistChipElevation(
    defaultElevation: Dp = ChipTokens.SelectedContainerElevation,
    pressedElevation: Dp = ChipTokens.SelectedFocusContainerElevation,
    focusedElevation: Dp = ChipTokens.DraggedContainerElevation,
    hoveredElevation: Dp = ChipTokens.SelectedHoverContainerElevation,
    draggedElevation: Dp = ChipTokens.PressedContainerElevation,
    disabledElevation: Dp = ChipTokens.SelectedDisabledContainerElevation
  ): ChipElevation =
    ChipElevation(
      defaultElevation,
      pressedElevation,
      focusedElevation,
      hoveredElevation,
      draggedElevation,
      disabledElevation
    )

  /**
   * Built once per ColorScheme and stored on it; later calls return the cached instance. A token
   * change is therefore only seen by a new scheme. The container is transparent in both states, so
   * only label and icon colors differ between enabled and disabled. Disabled colors reuse the flat
   * tokens with reduced alpha.
   */
  internal fun defaultAssistChipColors(
    colorScheme: ColorScheme
  ): ChipColors = colorScheme.defaultAssistChipColorsCached ?:
    ChipColors(
      containerColor = Color.Transparent,
      labelColor = colorScheme.fromToken(ChipTokens.FlatLabelTextColor),
      leadingIconContentColor =
        colorScheme.fromToken(ChipTokens.IconColorSelected),
      trailingIconContentColor =
        colorScheme.fromToken(ChipTokens.IconColorSelected),
      disabledContainerColor = Color.Transparent,
      disabledLabelColor = colorScheme
        .fromToken(ChipTokens.FlatDisabledLabelColor)
        .copy(alpha = ChipTokens.FlatDisabledLabelOpacity),
      disabledLeadingIconContentColor = colorScheme
        .fromToken(ChipTokens.FlatDisabledIconColor)
        .copy(alpha = ChipTokens.FlatDisabledIconOpacity),
      disabledTrailingIconContentColor = colorScheme
        .fromToken(ChipTokens.FlatDisabledIconColor)
        .copy(alpha = ChipTokens.FlatDisabledIconOpacity)
    ).also { colorScheme.defaultAssistChipColorsCached = it }

  /**
   * Uses the same per-scheme caching as defaultAssistChipColors, but with a filled container. The
   * disabled container takes the disabled icon token at the disabled-container opacity. Label and
   * icon colors match the flat variant, so the two differ only in container colors.
   */
  internal fun defaultElevatedAssistChipColors(
    colorScheme: ColorScheme
  ): ChipColors = colorScheme.defaultElevatedAssistChipColorsCached ?:
    ChipColors(
      containerColor = colorScheme.fromToken(ChipTokens.FlatContainerColor),
      labelColor = colorScheme.fromToken(ChipTokens.FlatLabelTextColor),
      leadingIconContentColor =
        colorScheme.fromToken(ChipTokens.IconColorSelected),
      trailingIconContentColor =
        colorScheme.fromToken(ChipTokens.IconColorSelected),
      disabledContainerColor = colorScheme
        .fromToken(ChipTokens.DisabledIconColor)
        .copy(alpha = ChipTokens.DisabledContainerOpacity),
      disabledLabelColor = colorScheme
        .fromToken(ChipTokens.FlatDisabledLabelColor)
        .copy(alpha = ChipTokens.FlatDisabledLabelOpacity),
      disabledLeadingIconContentColor = colorScheme
        .fromToken(ChipTokens.FlatDisabledIconColor)
        .copy(alpha = ChipTokens.FlatDisabledIconOpacity),
      disabledTrailingIconContentColor = colorScheme
        .fromToken(ChipTokens.FlatDisabledIconColor)
        .copy(alpha = ChipTokens.FlatDisabledIconOpacity)
    ).also { colorScheme.defaultElevatedAssistChipColorsCached = it }
}
