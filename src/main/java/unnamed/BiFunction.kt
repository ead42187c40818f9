/*
 * Two-argument fun interface, so a (P1, P2) -> R lambda converts to it.
 */
package unnamed

fun interface BiFunction<P1, P2, R> : ResultMarker<R> {
    fun invoke(p1: P1, p2: P2): R
}
