/*
 * Wraps a single Float multiplier; the internal constructor leaves three presets for outside use:
 * Superscript 0.5, Subscript -0.5 and None 0.
 */
package unnamed

@JvmInline
value class BaselineShift internal constructor(
    @Suppress("unused") private val multiplier: Float,
) {

    override fun toString(): String = "BaselineShift(multiplier=$multiplier)"

    companion object {

        val Superscript = BaselineShift(0.5f)

        val Subscript = BaselineShift(-0.5f)

        val None = BaselineShift(0f)
    }
}
