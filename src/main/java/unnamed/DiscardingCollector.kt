/*
 * Emitter that accepts any value and drops it without doing anything.
 */
package unnamed

internal object DiscardingCollector : ValueEmitter<Any?> {
    override suspend fun emit(value: Any?) {
        // Discard value
    }
}
