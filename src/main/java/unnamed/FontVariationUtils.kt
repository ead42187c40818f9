/*
 * Builds font variation settings strings from a FontVariation's axes and folds in the system font
 * weight adjustment. buildVariationSettingsFor reads the adjustment from the Context and gets a
 * density from create(context). It passes both to buildVariationSettings, which formats the axes
 * unchanged when the adjustment is 0. Otherwise it shifts the 'wght' axis and clamps it to
 * 1..1000.
 */
package unnamed

import android.content.Context
import android.os.Build

internal fun Float.clampWeight(): Float = clamp(this, 1f, 1000f)

internal fun getFontWeightAdjustment(context: Context?): Int =
  if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    // On Android S and later, Int.MAX_VALUE marks an undefined adjustment, so it is treated as no
    // adjustment.
    if (context.resources.configuration.fontWeightAdjustment == Int.MAX_VALUE) {
      0
    } else {
      context.resources.configuration.fontWeightAdjustment
    }
  } else {
    0
  }

internal fun FontVariation.buildVariationSettings(
  density: DensityConverter,
  weightAdjustment: Int,
): String =
  if (weightAdjustment == 0) {
    axes.joinToString { axis -> formatAxis(density, axis) }
  } else {
    var hasWeightAxis = false
    axes
      .foldIndexed("") { index, acc, axis ->
        val weightAdjustmentResult =
          if (axis.tag == "wght") {
            (axis.value(density) + weightAdjustment).clampWeight().also {
              hasWeightAxis = true
            }
          } else axis.value(density)

        var result = acc
        if (index != 0) result += ","
        result += "'${axis.tag}' $weightAdjustmentResult"
        result
      }
      .run {
        if (hasWeightAxis) return@run this
        // With no 'wght' axis, one is appended at the default of 400 plus the adjustment, so an
        // adjustment of 300 gives 'wght' 700.0.
        val weightDefault = (400f + weightAdjustment).clampWeight()
        val separator = if (axes.isNotEmpty()) "," else ""
        "$this$separator'wght' $weightDefault"
      }
  }

internal fun FontVariation.buildVariationSettingsFor(context: Context): String =
  buildVariationSettings(
    create(context),
    getFontWeightAdjustment(context),
  )

private fun formatAxis(density: DensityConverter, axis: FontAxis): String {
  return "'${axis.tag}' ${axis.value(density)}"
}
