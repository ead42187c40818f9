package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertiesKt

/** Applies merged semantics that carry the default progress range info. */
fun Modifier.sliderDefaultSemantics() = semantics(true) { clearSliderSemantics(this) }

/**
 * Applies merged semantics whose progress range info holds [value] coerced into [valueRange],
 * with the given number of [steps].
 */
fun Modifier.sliderSemanticsWith(
  value: Float,
  valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
  steps: Int = 0,
) = semantics(true) { setSliderSemantics(value, valueRange, steps, this) }

private fun setSliderSemantics(
  value: Float,
  valueRange: ClosedFloatingPointRange<Float>,
  steps: Int,
  scope: SemanticsScope,
) {
  // The value is coerced so out-of-range input never reaches the range info; e.g. 1.5 in 0..1
  // becomes 1.
  SemanticsPropertiesKt.l0(
    scope,
    ProgressBarRangeInfo(value.coerceIn(valueRange), valueRange, steps)
  )
}

private fun clearSliderSemantics(scope: SemanticsScope) {
  // Sets the default range info rather than removing the property.
  SemanticsPropertiesKt.l0(scope, ProgressBarRangeInfo.Default)
}
