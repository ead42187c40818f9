package unnamed

/** Defines a two-dimensional Velocity. */
@JvmInline
value class Velocity(@PublishedApi internal val packedValue: Long) {

    /**
     * x is the raw float bits held in the high 32 bits.
     */
    val x: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    /**
     * y is the raw float bits held in the low 32 bits.
     */
    val y: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    /** Returns a velocity with the given components, packed as x in the high and y in the low 32 bits. */
    fun copy(x: Float = this.x, y: Float = this.y): Velocity {
        // The mask stops sign extension: y = -1f has bits 0xBF800000, which toLong widens to
        // 0xFFFFFFFFBF800000 and would overwrite x.
        return Velocity((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    operator fun minus(other: Velocity): Velocity {
        val newX = x - other.x
        val newY = y - other.y
        return Velocity((newX.toRawBits().toLong() shl 32) or (newY.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    operator fun plus(other: Velocity): Velocity {
        val newX = x + other.x
        val newY = y + other.y
        return Velocity((newX.toRawBits().toLong() shl 32) or (newY.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    operator fun times(operand: Float): Velocity {
        val newX = x * operand
        val newY = y * operand
        return Velocity((newX.toRawBits().toLong() shl 32) or (newY.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    companion object {
        /** A velocity with zero x and y components */
        val ZERO = Velocity(0L)
    }

    override fun toString(): String = "($x, $y) px/sec"
}
