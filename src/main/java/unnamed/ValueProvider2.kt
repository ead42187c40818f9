/*
 * A value source that produces an R when invoked as a function.
 */
package unnamed

interface ValueProvider2<out R : Any> : ResultMarker<R> {
    operator fun invoke(): R
}
