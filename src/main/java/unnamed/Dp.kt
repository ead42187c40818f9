package unnamed

@kotlin.jvm.JvmInline
value class Dp(
    /**
     * The value of the [Dp] in a scalar value, not counting the dps.
     */
    public val value: Float
) : Comparable<Dp> {

    /**
     * Float comparison puts NaN above Infinity, so Unspecified sorts after every other Dp.
     */
    override operator fun compareTo(other: Dp): Int = value.compareTo(other.value)

    /**
     * For example, Dp(2f) prints "2.0.dp".
     */
    override fun toString(): String = if (value.isNaN()) "Dp.Unspecified" else "$value.dp"

    public companion object {
        /**
         * A [Dp] with [value] 0.
         */
        public val Zero: Dp = Dp(0.0f)
        /**
         * A [Dp] with [value] [Float.POSITIVE_INFINITY]
         */
        public val Infinity: Dp = Dp(Float.POSITIVE_INFINITY)

        /**
         * A [Dp] with [value] Float.NaN.
         */
        public val Unspecified: Dp = Dp(Float.NaN)
    }
}
