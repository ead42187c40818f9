/*
 * Declares a layout modifier element whose implementers must supply measure, while the four
 * intrinsic size queries have default bodies that forward to MeasuringIntrinsics.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MeasuringIntrinsics
import androidx.compose.ui.unit.Constraints

interface IntrinsicMeasureModifier : Modifier.Element {
  /**
   * Implementers must provide this, since it has no default, unlike the intrinsic queries below.
   */
  fun MeasureScope.measure(
    measurable: Measurable,
    constraints: Constraints,
  ): MeasureResult
  
  /**
   * Each default passes this modifier, the intrinsic scope, the measurable and the fixed cross
   * dimension; override one to report a custom intrinsic size.
   */
  public fun IntrinsicMeasureScope.minIntrinsicWidth(
    measurable: IntrinsicMeasurable,
    height: Int,
  ): Int = MeasuringIntrinsics.b(this@IntrinsicMeasureModifier, this, measurable, height)
  
  public fun IntrinsicMeasureScope.maxIntrinsicWidth(
    measurable: IntrinsicMeasurable,
    height: Int,
  ): Int = MeasuringIntrinsics.d(this@IntrinsicMeasureModifier, this, measurable, height)
  
  public fun IntrinsicMeasureScope.minIntrinsicHeight(
    measurable: IntrinsicMeasurable,
    width: Int,
  ): Int = MeasuringIntrinsics.a(this@IntrinsicMeasureModifier, this, measurable, width)
  
  public fun IntrinsicMeasureScope.maxIntrinsicHeight(
    measurable: IntrinsicMeasurable,
    width: Int,
  ): Int = MeasuringIntrinsics.c(this@IntrinsicMeasureModifier, this, measurable, width)
}
