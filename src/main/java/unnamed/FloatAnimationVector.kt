/*
 * Wraps a single float as a one-dimensional animation vector. Index 0 reads and writes the value,
 * while every other index reads as 0 and ignores writes.
 */
package unnamed

internal class FloatAnimationVector(
    initVal: Float
) : AnimationVector() {
    var value: Float = initVal
        private set

    /**
     * @return 1
     */
    override fun getSize(): Int = 1

    override operator fun get(index: Int): Float = if (index == 0) value else 0f

    override fun set(index: Int, value: Float) {
        if (index == 0) {
            this.value = value
        }
    }

    /**
     * Always starts the new vector at 0, not at this vector's value.
     */
    override fun newVector(): FloatAnimationVector = FloatAnimationVector(0f)

    override fun reset() {
        value = 0f
    }

    /**
     * Equality and hash depend only on the current value, which changes through set and reset.
     */
    override fun equals(other: Any?): Boolean =
        other is FloatAnimationVector && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "AnimationVector1D: value = $value"
}
