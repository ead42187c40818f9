package unnamed

/**
 * By default no saver is provided.
 */
internal val DEFAULT_SAVER = ProvidableLocals.of { nullSaver() }

/**
 * Also true for an empty sequence, because all() holds when there are no elements.
 */
internal fun CharSequence.isBlank() = all { it.isWhitespace() }

/**
 * Copies this map into a new [KeyValueMap] sized to hold all of its entries.
 */
internal fun <K, V> Map<K, V>.wrapSnapshotMap(): KeyValueMap<K, V> {
    return KeyValueMap<K, V>(size).apply { putAll(this@wrapSnapshotMap) }
}

private fun nullSaver(): Saver? = null

internal fun createMapSaver(restoredValues: Map<String, List<Any?>>, canBeSaved: (Any) -> Boolean): Saver {
    return MapSaver(restoredValues, canBeSaved)
}
