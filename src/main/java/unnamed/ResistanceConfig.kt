/*
 * Computes a resistance value from an overflow amount along a sine curve. Equality, hash and
 * toString cover all three fields.
 */
package unnamed

import kotlin.math.PI
import kotlin.math.sin

class ResistanceConfig(
    val basis: Float,
    val factorAtMin: Float,
    val factorAtMax: Float,
) {

    /**
     * Negative overflow uses factorAtMin, zero or positive uses factorAtMax. A zero factor returns
     * 0 and avoids dividing by zero. Otherwise: basis 100, factor 2, progress 0.5 gives 50 ×
     * sin(π/4) ≈ 35.4.
     */
    fun computeResistance(overflow: Float): Float {
        val factor = if (overflow < 0f) factorAtMin else factorAtMax
        return if (factor == 0f) {
            0f
        } else {
            val progress = H32.m(overflow / basis, -1f, 1f)
            basis / factor * sin(progress * PI.toFloat() / 2)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResistanceConfig) return false
        return basis == other.basis && factorAtMin == other.factorAtMin && factorAtMax == other.factorAtMax
    }

    override fun hashCode(): Int {
        var result = basis.hashCode()
        result = 31 * result + factorAtMin.hashCode()
        result = 31 * result + factorAtMax.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResistanceConfig(basis=$basis, factorAtMin=$factorAtMin, factorAtMax=$factorAtMax)"
    }
}
