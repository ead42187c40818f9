/*
 * Converts between a magnitude plus a direction and packed two-float values, where the high 32
 * bits hold x and the low 32 bits hold y. computeVelocity and makeOffset scale the cosine and sine
 * of what Scrollable2DKt.a gives for the direction by the magnitude. Each component takes its sign
 * from the direction's own x and y. computeMagnitude turns a packed pair back into a length. The
 * toVelocity, toOffset and magnitudeOf functions just forward to these three.
 */
package unnamed

import androidx.compose.foundation.gestures.Scrollable2DKt
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sin
import kotlin.math.sqrt

class Polar2DScroll : NestedScrollHandler {

  companion object {
    @JvmStatic
    fun toVelocity(magnitude: Float, direction: Long): Long = computeVelocity(magnitude, direction)

    @JvmStatic
    fun toOffset(magnitude: Float, direction: Long): Long = makeOffset(magnitude, direction)

    @JvmStatic
    fun magnitudeOf(velocity: Long): Float = computeMagnitude(velocity)

    /** Converts a magnitude and the angle of [direction] to a packed velocity. */
    @JvmStatic
    fun computeVelocity(magnitude: Float, direction: Long): Long {
      // When Scrollable2DKt.a gives NaN for direction, the whole magnitude goes to y and x is set
      // to 0.
      if (Scrollable2DKt.a(direction).isNaN()) {
        return VelocityValue.fromBits(
          (0f.toRawBits().toLong() shl 32) or (magnitude.toRawBits().toLong() and 0xffffffffL)
        )
      }
      // Taking abs and then applying sign makes each component's sign follow the direction, not
      // the cosine or sine. For example, magnitude 10 with cos 0.6, sin 0.8 and a negative
      // direction x gives x = -6 and y = 8. A zero direction component gives 0.
      val x = abs(cos(Scrollable2DKt.a(direction)) * magnitude) * sign(OffsetValue.getX(direction))
      val y = abs(sin(Scrollable2DKt.a(direction)) * magnitude) * sign(OffsetValue.getY(direction))
      return VelocityValue.fromBits(
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
      )
    }

    /** Converts a magnitude and the angle of [direction] to a packed offset. */
    @JvmStatic
    fun makeOffset(magnitude: Float, direction: Long): Long {
      if (Scrollable2DKt.a(direction).isNaN()) {
        // Follows the same NaN rule as computeVelocity: the magnitude goes entirely to the second
        // component.
        return OffsetBuilder.create(0f, magnitude)
      }
      return OffsetBuilder.create(
        abs(cos(Scrollable2DKt.a(direction)) * magnitude) * sign(OffsetValue.getX(direction)),
        abs(sin(Scrollable2DKt.a(direction)) * magnitude) * sign(OffsetValue.getY(direction)),
      )
    }

    /** Gives the magnitude of the packed vector. */
    @JvmStatic
    fun computeMagnitude(velocity: Long): Float {
      // Unpacks x from the high 32 bits and y from the low 32 bits, then returns sqrt(x² + y²).
      // For x = 3 and y = 4 the result is 5.
      val x = Float.fromBits((velocity shr 32).toInt()).toDouble()
      val exponent = 2.0
      return sqrt(
        x.pow(exponent).toFloat() +
          Float.fromBits((velocity and 0xffffffffL).toInt()).toDouble().pow(exponent).toFloat()
      )
    }
  }
}
