/*
 * Single-method interface that maps an event to a replacement of the same type.
 */
package unnamed

fun interface EventTransformer<T> {
    fun transform(event: T): T
}
