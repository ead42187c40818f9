/*
 * Holds integer direction constants: START and DEFAULT are 1, END is 2, and fromInt returns its
 * argument unchanged.
 */
package unnamed

class ScrollDirection {

    companion object {
        /**
         * Companion properties initialize top to bottom, so VALUE_ONE and VALUE_TWO must come
         * before START and END, which copy them.
         */
        val VALUE_ONE: Int = fromInt(1)
        val VALUE_TWO: Int = fromInt(2)
        val START: Int = VALUE_ONE
        val END: Int = VALUE_TWO
        val VALUE_THREE: Int = fromInt(3)
        val DEFAULT: Int = START

        val valueTwo: Int
            get() = VALUE_TWO

        fun fromInt(value: Int): Int {
            return value
        }

        fun isSame(direction: Int, other: Int): Boolean {
            return direction == other
        }

        fun valueOne(): Int {
            return VALUE_ONE
        }
    }

}
