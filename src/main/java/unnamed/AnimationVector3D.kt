/*
 * Stores three mutable float components behind index-based get and set, so generic animation code
 * can read, write, zero and create fresh zeroed vectors without knowing the arity; equality and
 * hashCode compare all three values.
 */
package unnamed

class AnimationVector3D(var v1: Float, var v2: Float, var v3: Float) : AnimationVector() {
    override fun getSize(): Int = 3

    /**
     * Indices outside 0..2 read as 0f instead of throwing, and set ignores them, so callers must
     * stay below getSize() to touch real data.
     */
    override operator fun get(index: Int): Float {
        return when (index) {
            0 -> v1
            1 -> v2
            2 -> v3
            else -> 0f
        }
    }

    override fun reset() {
        v1 = 0f
        v2 = 0f
        v3 = 0f
    }

    override fun set(index: Int, value: Float) {
        when (index) {
            0 -> v1 = value
            1 -> v2 = value
            2 -> v3 = value
        }
    }

    override fun newVector(): AnimationVector3D {
        return AnimationVector3D(0f, 0f, 0f)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AnimationVector3D) return false
        return other.v1 == v1 && other.v2 == v2 && other.v3 == v3
    }

    override fun hashCode(): Int {
        var result = v1.hashCode()
        result = 31 * result + v2.hashCode()
        result = 31 * result + v3.hashCode()
        return result
    }

    override fun toString(): String = "AnimationVector3D: v1 = $v1, v2 = $v2, v3 = $v3"
}
