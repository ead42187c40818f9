/*
 * Mutable two-component animation vector whose v1 and v2 are read and written by index 0 and 1.
 * Any other index reads 0f and ignores writes. newVector returns a fresh zero vector, while reset
 * zeroes this one in place.
 */
package unnamed

public class AnimationVector2D public constructor(v1: Float, v2: Float) : AnimationVector() {
    public var v1: Float = v1
        @Suppress("BuilderSetStyle")
        set

    public var v2: Float = v2
        @Suppress("BuilderSetStyle")
        set

    override fun getSize(): Int = sizeValue

    private val sizeValue: Int = 2

    override fun get(index: Int): Float =
        when (index) {
            0 -> v1
            1 -> v2
            else -> 0f
        }

    override fun set(index: Int, value: Float) {
        when (index) {
            0 -> v1 = value
            1 -> v2 = value
            else -> {}
        }
    }

    /**
     * Equality compares only the two components with Float ==, so any two instances holding the
     * same v1 and v2 are equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (other !is AnimationVector2D) return false
        return other.v1 == v1 && other.v2 == v2
    }

    public override fun hashCode(): Int = v1.hashCode() * 31 + v2.hashCode()

    override fun newVector(): AnimationVector2D = AnimationVector2D(0f, 0f)

    override fun reset() {
        v1 = 0f
        v2 = 0f
    }

    override fun toString(): String = "AnimationVector2D: v1 = $v1, v2 = $v2"
}
