/*
 * Static helpers that return the larger of several ints or of two comparable values, callable from
 * Java through JvmStatic.
 */
package unnamed

public open class MathUtils3 : ComparisonUtils() {

    public companion object {
        @JvmStatic
        public fun maxOfInts(a: Int, vararg other: Int): Int {
            // Starting from a means an empty vararg returns a; for example (3, 7, 5) gives 7.
            var result = a
            for (i in other) {
                result = maxOf(result, i)
            }

            return result
        }

        @JvmStatic
        public fun <T : Comparable<T>> maxOfComparable(a: T, b: T): T {
            // On a tie, a is returned.
            return if (a >= b) a else b
        }
    }
}
