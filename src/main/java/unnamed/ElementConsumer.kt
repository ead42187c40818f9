/*
 * Single-method callback receiving one element of type T per call.
 */
package unnamed

interface ElementConsumer<T> {
    fun accept(element: T)
}
