package unnamed

import androidx.compose.runtime.Composable

/**
 * Creates the dimensions for a medium-sized checkbox.
 *
 * This composable function generates CheckboxDimens using the details provided.
 * It uses a uniform corner shape with medium radius on all corners and
 * preserves the checkbox's size, icon size, ripple radius, and border width.
 *
 * @receiver DetailsSource that provides checkbox dimension values
 * @return CheckboxDimens configured for medium-sized checkboxes
 */
@Composable
fun DetailsSource.mediumCheckbox(): CheckboxDimens = CheckboxDimens(
    size = checkbox.size,
    iconSize = checkbox.iconSize,
    shape = CornerShape(
        topStart = shapes.medium,
        topEnd = shapes.medium,
        bottomStart = shapes.medium,
        bottomEnd = shapes.medium,
    ),
    rippleRadius = checkbox.rippleRadius,
    borderWidth = checkbox.borderWidth
)

/**
 * Mirrors mediumCheckbox but reads the radio values. All four corners share shapes.medium, so
 * changing that one value reshapes both the checkbox and the radio.
 */
@Composable
fun DetailsSource.mediumRadio(): RadioDimens = RadioDimens(
    size = radio.size,
    iconSize = radio.iconSize,
    shape = CornerShape(
        topStart = shapes.medium,
        topEnd = shapes.medium,
        bottomStart = shapes.medium,
        bottomEnd = shapes.medium,
    ),
    rippleRadius = radio.rippleRadius,
    borderWidth = radio.borderWidth
)
