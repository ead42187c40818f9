package unnamed

/**
 * x sits in the high 32 bits and y in the low 32, each as raw Float bits. Equality compares these
 * bits, so an offset with -0f differs from Zero.
 */
@JvmInline
value class Offset internal constructor(private val packedValue: Long) {

    /**
     * The x coordinate component of this [Offset].
     */
    val x: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    /**
     * The y coordinate component of this [Offset].
     */
    val y: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    /**
     * Returns a copy of this [Offset] with the given components replaced.
     */
    fun copy(x: Float = this.x, y: Float = this.y): Offset =
        Offset((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))

    /**
     * Binary subtraction operator for [Offset] by an [Offset].
     * Returns an [Offset] which is this [Offset] minus [other]
     */
    operator fun minus(other: Offset): Offset {
        val newX = x - other.x
        val newY = y - other.y
        // The mask stops sign extension. y = -1f has bits 0xBF800000, and its plain toLong would
        // set all high 32 bits and overwrite x.
        return Offset((newX.toRawBits().toLong() shl 32) or (newY.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    /**
     * Binary addition operator for [Offset] by an [Offset].
     * Returns an [Offset] which is this [Offset] plus [other]
     */
    operator fun plus(other: Offset): Offset {
        val newX = x + other.x
        val newY = y + other.y
        return Offset((newX.toRawBits().toLong() shl 32) or (newY.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    /**
     * Multiplication operator.
     *
     * Multiplies the [Offset] components by [operand]
     */
    operator fun times(operand: Float): Offset {
        val newX = x * operand
        val newY = y * operand
        return Offset((newX.toRawBits().toLong() shl 32) or (newY.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    /**
     * Division operator.
     *
     * Divides the [Offset] components by [operand]
     */
    operator fun div(operand: Float): Offset {
        val newX = x / operand
        val newY = y / operand
        // Dividing by 0f gives infinite or NaN components and never throws.
        return Offset((newX.toRawBits().toLong() shl 32) or (newY.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    /**
     * Returns the distance to origin (0.0, 0.0)
     */
    fun getDistance(): Float =
        Math.sqrt((x * x + y * y).toDouble()).toFloat()

    /**
     * Returns the distance to origin squared - saves the expensive
     * opcode of a square root when being used for comparing distances.
     */
    fun getDistanceSquared(): Float = x * x + y * y

    /**
     * The mask clears both sign bits, so a NaN pair with either sign set still prints as
     * Unspecified.
     */
    override fun toString(): String =
        // Both halves NaN (sign ignored) mark the unspecified offset
        if ((packedValue and 0x7FFFFFFF7FFFFFFFL) != 0x7FC000007FC00000L) {
            "Offset(" + x.toStringAsFixed(1) + ", " + y.toStringAsFixed(1) + ")"
        } else {
            "Offset.Unspecified"
        }

    companion object {
        /**
         * An offset with zero magnitude.
         *
         * This can be used to represent the origin of a coordinate space.
         */
        val Zero: Offset = Offset(0L)

        /**
         * Constructs an [Offset] with all values set to infinity
         */
        val Infinite: Offset = Offset(0x7F8000007F800000L)

        /**
         * Both halves hold the quiet NaN bits 0x7FC00000, while Infinite uses the positive
         * infinity bits 0x7F800000.
         */
        val Unspecified: Offset = Offset(0x7FC000007FC00000L)
    }
}
