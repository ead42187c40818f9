package unnamed

/**
 * Represents the specified [Map] as a [Sequence] of [Map.Entry]
 */
fun <K, V> Map<out K, V>.asEntrySequence(): Sequence<Map.Entry<K, V>> = entries.asSequence()
