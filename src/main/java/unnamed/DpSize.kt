/*
 * Packs a width and a height in Dp into one Long, with the width's float bits in the high 32 bits
 * and the height's in the low 32. The getters unpack these bits, and copy repacks them.
 */
package unnamed

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp

@JvmInline
value class DpSize(val packedValue: Long) {

	val width: Dp
		@Stable
		get() = Dp(Float.fromBits((packedValue shr 32).toInt()))

	val height: Dp
		@Stable
		get() = Dp(Float.fromBits((packedValue and 0xffffffffL).toInt()))

	/**
	 * Masking with 0xffffffffL removes the sign extension of the height's bits, which would
	 * otherwise overwrite the width in the high half.
	 */
	fun copy(width: Dp = this.width, height: Dp = this.height): DpSize =
		DpSize((width.value.toRawBits().toLong() shl 32) or
			(height.value.toRawBits().toLong() and 0xffffffffL))

	@Stable
	override fun toString(): String = if (packedValue != 9205357640488583168L) {
		"${width} x ${height}"
	} else {
		"DpSize.Unspecified"
	}

	companion object {

		val Zero = DpSize(0L)

		/**
		 * Width and height both NaN, represented as packed floats.
		 */
		val Unspecified = DpSize(9205357640488583168L)
	}
}
