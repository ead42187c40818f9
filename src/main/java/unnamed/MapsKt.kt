/*
 * Looks up a key in a map and throws when the key is absent.
 */
package unnamed

import java.util.NoSuchElementException

internal fun <K, V> Map<K, V>.getOrFail(key: K): V {
    if (this is MapWithDefault) return getOrImplicitDefault(key)
    val value = get(key)
    // A null value alone is not treated as missing: the key must also be absent, so a key stored
    // with a null value returns null.
    if (value == null && !containsKey(key)) throw NoSuchElementException("Key $key is missing in the map.")
    @Suppress("UNCHECKED_CAST")
    return value as V
}
