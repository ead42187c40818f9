/*
 * Generic holder type whose companion offers a static fail helper that throws.
 */
package unnamed

class ResultHolder<T, V : AnimationVector> {
    companion object {
        @JvmStatic
        fun fail(holder: ResultHolder<*, *>): Any? {
            throw NullPointerException()
        }
    }
}
