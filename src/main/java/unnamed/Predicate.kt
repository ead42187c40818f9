/*
 * Extends UnaryFunction<P, R> with a Boolean test on one P input.
 */
package unnamed

interface Predicate<P, R> : UnaryFunction<P, R> {
    fun test(input: P): Boolean
}
