/*
 * Pointer-input environment: density conversion, a view configuration, a timeout, and a suspend
 * call that runs a block inside a PointerEventScope and returns its result.
 */
package unnamed

internal interface PointerInputContext : DensityConverter {
    val viewConfiguration: ComponentDefaults

    suspend fun <R> awaitPointerEventScope(block: suspend PointerEventScope.() -> R): R

    val timeoutMillis: Long
}
