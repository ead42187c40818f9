package unnamed

/**
 * Wraps a single int value.
 */
class IntConstant(@JvmField val value: Int) {

    public companion object {
        /**
         * Constant holding zero.
         */
        public val zero: IntConstant = IntConstant(0)

        /**
         * Constant holding one.
         */
        @JvmField
        public val one: IntConstant = IntConstant(1)
    }
}
