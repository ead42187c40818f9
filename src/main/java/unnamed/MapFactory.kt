package unnamed

/**
 * The map building steps of the analytics mappers and navigation arguments: a mutable map is filled,
 * then handed on as a read-only copy.
 */
object MapFactory {
    fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(*pairs)

    fun <K, V> createMapBuilder(): MutableMap<K, V> = LinkedHashMap()

    fun <K, V> createMap(): MutableMap<K, V> = LinkedHashMap()

    fun createBuilder(): MutableMap<String, Any?> = LinkedHashMap()

    fun <K, V> build(map: Map<K, V>): Map<K, V> = map.toMap()

    fun <K, V> toImmutableMap(map: Map<K, V>): Map<K, V> = map.toMap()

    fun <K, V> immutableCopy(map: Map<K, V>): Map<K, V> = map.toMap()
}
